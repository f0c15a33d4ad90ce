/*
 * Holds one conference participant's action, id, number, display name and status as a protobuf
 * lite message, and folds incoming participant records into a stored one. The library reaches the
 * message through dynamicMethod, which hands out the shared default instance, fresh instances,
 * builders and a lazily built parser. The getters turn stored enum numbers back into constants,
 * with fallbacks for unknown numbers. mergeFrom reads bitField0_ to decide what an update carries:
 * a full update replaces everything, a partial one replaces only the flagged fields.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ConferenceParticipant extends GeneratedMessageLite implements ConferenceParticipantOrBuilder {
    /**
     * Shared empty message that builders and the parser start from. It is declared before the
     * static block, so it already exists when the block registers it.
     */
    private static final ConferenceParticipant DEFAULT_INSTANCE = new ConferenceParticipant();
    /**
     * Stays null until dynamicMethod case 6 first builds it. It is volatile so that a parser
     * stored by one thread is seen whole by others.
     */
    private static volatile Parser PARSER = null;
    private int action_ = 0;
    /**
     * Presence bits read and written by mergeFrom: 1 action, 2 id, 4 number, 8 display name, 16
     * status.
     */
    private int bitField0_;
    private String displayName_ = "";
    private int id_ = 0;
    private String number_ = "";
    private int status_ = 0;

    public static final class Builder extends GeneratedMessageLite.Builder implements ConferenceParticipantOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ConferenceParticipant.class, DEFAULT_INSTANCE);
    }

    /**
     * Dispatches on the value StringFormatter.k returns for i. 0 yields the byte 1, 1 null, 2 the
     * field layout, 3 a fresh message, 4 a builder on the default instance, 5 that default and 6
     * the parser; anything else throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Each enum field is followed by the verifier that checks its numbers.
                Object[] objects = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "number_",
                        "displayName_", "status_",
                        ConferenceParticipantStatus.ConferenceParticipantStatusVerifier.INSTANCE};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ConferenceParticipant();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the unlocked read skips the lock once a parser exists,
                // and the second read under the lock keeps two racing threads from each storing
                // one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConferenceParticipant.class) {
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
     * An action number with no ActionType constant reads as NoUpdates, so mergeFrom treats such a
     * record as carrying nothing.
     */
    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public final String getDisplayName() {
        return this.displayName_;
    }

    public final int getId() {
        return this.id_;
    }

    public final String getNumber() {
        return this.number_;
    }

    /**
     * An unknown status number, such as 7, reads as CONNECTED, the constant for 0.
     */
    public final ConferenceParticipantStatus getStatus() {
        ConferenceParticipantStatus forNumber = ConferenceParticipantStatus.forNumber(this.status_);
        return forNumber == null ? ConferenceParticipantStatus.CONNECTED : forNumber;
    }

    /**
     * Any action other than FullUpdate or Updated leaves this record untouched.
     */
    public final void mergeFrom(ConferenceParticipant conferenceParticipant) {
        // Every field is copied, set or not, and each presence bit mirrors the source's. Example:
        // with bitField0_ at 31 and a source lacking bit 4, 31 & -5 leaves 27, so number is marked
        // absent.
        if (conferenceParticipant.getAction() == ActionType.FullUpdate) {
            this.action_ = conferenceParticipant.action_;
            if ((conferenceParticipant.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            this.id_ = conferenceParticipant.id_;
            if ((conferenceParticipant.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.number_ = conferenceParticipant.number_;
            if ((conferenceParticipant.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.displayName_ = conferenceParticipant.displayName_;
            if ((conferenceParticipant.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.status_ = conferenceParticipant.status_;
            if ((conferenceParticipant.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
        } else if (conferenceParticipant.getAction() == ActionType.Updated) {
            if ((conferenceParticipant.bitField0_ & 1) != 0) {
                this.action_ = conferenceParticipant.action_;
                this.bitField0_ |= 1;
            }
            if ((conferenceParticipant.bitField0_ & 2) != 0) {
                this.id_ = conferenceParticipant.id_;
                this.bitField0_ |= 2;
            }
            if ((conferenceParticipant.bitField0_ & 4) != 0) {
                this.number_ = conferenceParticipant.number_;
                this.bitField0_ |= 4;
            }
            if ((conferenceParticipant.bitField0_ & 8) != 0) {
                this.displayName_ = conferenceParticipant.displayName_;
                this.bitField0_ |= 8;
            }
            if ((conferenceParticipant.bitField0_ & 16) != 0) {
                this.status_ = conferenceParticipant.status_;
                this.bitField0_ |= 16;
            }
        }
    }
}
