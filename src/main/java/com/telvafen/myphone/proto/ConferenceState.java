/*
 * Holds one conference's state as a protobuf lite message: id, name, description, start and end
 * times, flags, PIN, schedule id, meeting type, owner and two nested participant lists. It merges
 * incoming state updates into a stored copy. Each field has a presence bit in bitField0_, and the
 * has methods read those bits. mergeFrom uses the same bits to decide what an update carries. A
 * FullUpdate replaces every field and bit, an Updated update copies only the flagged fields and
 * hands nested lists to ConferenceParticipants.mergeFrom, and any other action is ignored.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ConferenceState extends GeneratedMessageLite implements ConferenceStateOrBuilder {
    /**
     * Shared empty instance used for builders, the parser and the library registration below.
     * Declaration order makes it exist before the static block runs.
     */
    private static final ConferenceState DEFAULT_INSTANCE = new ConferenceState();
    /**
     * Starts null as a static field and is filled once by dynamicMethod case 6.
     */
    private static volatile Parser PARSER;
    private int action_ = 0;
    /**
     * Presence bits: 1 action, 2 id, 4 participants, 8 name, 16 description, 32 startAt, 64 endAt,
     * 128 isActive, 256 isScheduled, 512 pinCode, 1024 scheduleID, 2048 cancelled, 4096
     * disableUserInteractions, 8192 type, 16384 webMeetingParticipants, 32768 ownedBy.
     */
    private int bitField0_;
    private boolean cancelled_ = false;
    private String description_ = "";
    private boolean disableUserInteractions_ = false;
    /**
     * Start and end times are kept as plain text, and nothing in this class parses them.
     */
    private String endAt_ = "";
    private int id_ = 0;
    private boolean isActive_ = false;
    private boolean isScheduled_ = false;
    private String name_ = "";
    private String ownedBy_ = "";
    /**
     * Null until set. getParticipants hides that by returning the shared empty list, and the same
     * holds for webMeetingParticipants_.
     */
    private ConferenceParticipants participants_;
    private String pinCode_ = "";
    private int scheduleID_ = 0;
    private String startAt_ = "";
    private int type_ = 0;
    private ConferenceParticipants webMeetingParticipants_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ConferenceStateOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ConferenceState.class, DEFAULT_INSTANCE);
    }

    /**
     * Dispatches on StringFormatter.k(i) like the participant messages. Case 2 lists every field
     * in the order the message info reads them, with action_ and type_ each followed by its enum
     * verifier.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "participants_",
                        "name_", "description_", "startAt_", "endAt_", "isActive_", "isScheduled_", "pinCode_",
                        "scheduleID_", "cancelled_", "disableUserInteractions_", "type_",
                        MeetingType.MeetingTypeVerifier.instance, "webMeetingParticipants_", "ownedBy_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ConferenceState();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking, so at most one parser is stored even when threads race
                // here.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConferenceState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * An action number without a constant reads as NoUpdates, which mergeFrom ignores.
     */
    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final boolean getDisableUserInteractions() {
        return this.disableUserInteractions_;
    }

    public final String getEndAt() {
        return this.endAt_;
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean getIsActive() {
        return this.isActive_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getOwnedBy() {
        return this.ownedBy_;
    }

    /**
     * Returns the shared empty ConferenceParticipants when the field is unset, so callers never
     * get null. Use hasParticipants to tell an empty list from an absent one.
     */
    public final ConferenceParticipants getParticipants() {
        ConferenceParticipants conferenceParticipants = this.participants_;
        return conferenceParticipants == null ? ConferenceParticipants.getDefaultInstance() : conferenceParticipants;
    }

    public final String getPinCode() {
        return this.pinCode_;
    }

    public final int getScheduleID() {
        return this.scheduleID_;
    }

    public final String getStartAt() {
        return this.startAt_;
    }

    /**
     * A type number that MeetingType.fromNumber does not know reads as AudioConference.
     */
    public final MeetingType getType() {
        MeetingType fromNumber = MeetingType.fromNumber(this.type_);
        return fromNumber == null ? MeetingType.AudioConference : fromNumber;
    }

    public final ConferenceParticipants getWebMeetingParticipants() {
        ConferenceParticipants conferenceParticipants = this.webMeetingParticipants_;
        return conferenceParticipants == null ? ConferenceParticipants.getDefaultInstance() : conferenceParticipants;
    }

    /**
     * Each has method tests one bit of bitField0_. A field can hold its default value and still be
     * present, such as cancelled_ false with bit 2048 set.
     */
    public final boolean hasCancelled() {
        return (this.bitField0_ & 2048) != 0;
    }

    public final boolean hasDescription() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasDisableUserInteractions() {
        return (this.bitField0_ & 4096) != 0;
    }

    public final boolean hasEndAt() {
        return (this.bitField0_ & 64) != 0;
    }

    public final boolean hasId() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasIsActive() {
        return (this.bitField0_ & 128) != 0;
    }

    public final boolean hasIsScheduled() {
        return (this.bitField0_ & 256) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasParticipants() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasPinCode() {
        return (this.bitField0_ & 512) != 0;
    }

    public final boolean hasScheduleID() {
        return (this.bitField0_ & 1024) != 0;
    }

    public final boolean hasStartAt() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasType() {
        return (this.bitField0_ & 8192) != 0;
    }

    public final boolean hasWebMeetingParticipants() {
        return (this.bitField0_ & 16384) != 0;
    }

    public final boolean hasOwnedBy() {
        return (this.bitField0_ & 32768) != 0;
    }

    // The presence checks under the schedule's names: start and end time, host (the owner).
    public final boolean hasStartTime() {
        return hasStartAt();
    }

    public final boolean hasEndTime() {
        return hasEndAt();
    }

    public final boolean hasHost() {
        return hasOwnedBy();
    }

    // A schedule's duration, recording, mute, lock and time zone are no fields of this message, so
    // an update never carries them.
    public final boolean hasDuration() {
        return false;
    }

    public final boolean hasRecording() {
        return false;
    }

    public final boolean hasMuted() {
        return false;
    }

    public final boolean hasLocked() {
        return false;
    }

    public final boolean hasTimezone() {
        return false;
    }

    /**
     * The update's action picks full replacement, per-field update or nothing at all.
     */
    public final void mergeFrom(ConferenceState conferenceState) {
        // Every field is copied, set or not, and every presence bit is set or cleared to match.
        // Nested lists are taken by reference, so both states share them afterwards. A null list
        // in the update makes the getter here return the empty default.
        if (conferenceState.getAction() == ActionType.FullUpdate) {
            this.action_ = conferenceState.action_;
            if ((conferenceState.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            this.id_ = conferenceState.id_;
            if (conferenceState.hasId()) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.participants_ = conferenceState.participants_;
            if (conferenceState.hasParticipants()) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.name_ = conferenceState.name_;
            if (conferenceState.hasName()) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.description_ = conferenceState.description_;
            if (conferenceState.hasDescription()) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.startAt_ = conferenceState.startAt_;
            if (conferenceState.hasStartAt()) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.endAt_ = conferenceState.endAt_;
            if (conferenceState.hasEndAt()) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.isActive_ = conferenceState.isActive_;
            if (conferenceState.hasIsActive()) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.isScheduled_ = conferenceState.isScheduled_;
            if (conferenceState.hasIsScheduled()) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.pinCode_ = conferenceState.pinCode_;
            if (conferenceState.hasPinCode()) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
            this.scheduleID_ = conferenceState.scheduleID_;
            if (conferenceState.hasScheduleID()) {
                this.bitField0_ |= 1024;
            } else {
                this.bitField0_ &= -1025;
            }
            this.cancelled_ = conferenceState.cancelled_;
            if (conferenceState.hasCancelled()) {
                this.bitField0_ |= 2048;
            } else {
                this.bitField0_ &= -2049;
            }
            this.disableUserInteractions_ = conferenceState.disableUserInteractions_;
            if (conferenceState.hasDisableUserInteractions()) {
                this.bitField0_ |= 4096;
            } else {
                this.bitField0_ &= -4097;
            }
            this.type_ = conferenceState.type_;
            if (conferenceState.hasType()) {
                this.bitField0_ |= 8192;
            } else {
                this.bitField0_ &= -8193;
            }
            this.webMeetingParticipants_ = conferenceState.webMeetingParticipants_;
            if (conferenceState.hasWebMeetingParticipants()) {
                this.bitField0_ |= 16384;
            } else {
                this.bitField0_ &= -16385;
            }
            this.ownedBy_ = conferenceState.ownedBy_;
            if ((conferenceState.bitField0_ & 32768) != 0) {
                this.bitField0_ |= 32768;
            } else {
                this.bitField0_ &= -32769;
            }
        } else if (conferenceState.getAction() == ActionType.Updated) {
            if ((conferenceState.bitField0_ & 1) != 0) {
                this.action_ = conferenceState.action_;
                this.bitField0_ |= 1;
            }
            if (conferenceState.hasId()) {
                this.id_ = conferenceState.id_;
                this.bitField0_ |= 2;
            }
            // When a list is already stored, the nested list is merged under its own action. A
            // nested list whose action is neither FullUpdate nor Updated then leaves the
            // participants unchanged, even though bit 4 gets set. With nothing stored, the
            // incoming object is adopted as it is, and later merges write into that object.
            if (conferenceState.hasParticipants()) {
                ConferenceParticipants participants = this.participants_;
                if (participants == null) {
                    this.participants_ = conferenceState.participants_;
                } else {
                    participants.mergeFrom(conferenceState.participants_);
                }
                this.bitField0_ |= 4;
            }
            if (conferenceState.hasName()) {
                this.name_ = conferenceState.name_;
                this.bitField0_ |= 8;
            }
            if (conferenceState.hasDescription()) {
                this.description_ = conferenceState.description_;
                this.bitField0_ |= 16;
            }
            if (conferenceState.hasStartAt()) {
                this.startAt_ = conferenceState.startAt_;
                this.bitField0_ |= 32;
            }
            if (conferenceState.hasEndAt()) {
                this.endAt_ = conferenceState.endAt_;
                this.bitField0_ |= 64;
            }
            if (conferenceState.hasIsActive()) {
                this.isActive_ = conferenceState.isActive_;
                this.bitField0_ |= 128;
            }
            if (conferenceState.hasIsScheduled()) {
                this.isScheduled_ = conferenceState.isScheduled_;
                this.bitField0_ |= 256;
            }
            if (conferenceState.hasPinCode()) {
                this.pinCode_ = conferenceState.pinCode_;
                this.bitField0_ |= 512;
            }
            if (conferenceState.hasScheduleID()) {
                this.scheduleID_ = conferenceState.scheduleID_;
                this.bitField0_ |= 1024;
            }
            if (conferenceState.hasCancelled()) {
                this.cancelled_ = conferenceState.cancelled_;
                this.bitField0_ |= 2048;
            }
            if (conferenceState.hasDisableUserInteractions()) {
                this.disableUserInteractions_ = conferenceState.disableUserInteractions_;
                this.bitField0_ |= 4096;
            }
            if (conferenceState.hasType()) {
                this.type_ = conferenceState.type_;
                this.bitField0_ |= 8192;
            }
            // Same rule as the participants list: merge under the nested action when a list is
            // stored, adopt the incoming object otherwise.
            if (conferenceState.hasWebMeetingParticipants()) {
                ConferenceParticipants webMeetingParticipants = this.webMeetingParticipants_;
                if (webMeetingParticipants == null) {
                    this.webMeetingParticipants_ = conferenceState.webMeetingParticipants_;
                } else {
                    webMeetingParticipants.mergeFrom(conferenceState.webMeetingParticipants_);
                }
                this.bitField0_ |= 16384;
            }
            // Tests bit 32768 directly, the same bit hasOwnedBy reads.
            if ((conferenceState.bitField0_ & 32768) != 0) {
                this.ownedBy_ = conferenceState.ownedBy_;
                this.bitField0_ |= 32768;
            }
        }
    }
}
