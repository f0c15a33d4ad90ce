/*
 * Holds one voicemail record as a protobuf-lite message and applies incremental updates to it.
 * Each field has a presence bit in bitField0_. mergeFrom reads the incoming message's action to
 * choose what to do: FullUpdate replaces every field and its bit, Updated copies only the fields
 * the incoming message marks present, and any other action leaves this message unchanged.
 * dynamicMethod gives the protobuf runtime the field layout, new instances, a builder and a shared
 * parser. The getters turn absent nested messages and unknown action numbers into defaults.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class VoiceMail extends GeneratedMessageLite implements VoiceMailOrBuilder {
    private int action_;
    /**
     * Presence bits as mergeFrom pairs them with fields: 1 action, 2 id, 4 folder, 8 filename, 16
     * callerId, 32 callerName, 64 receivedAt, 128 duration, 256 isNew, 512 transcription, 1024
     * callerContact, 2048 isArchived, 4096 groupBox, 8192 heardBy.
     */
    private int bitField0_;
    /**
     * Stays null until assigned. getCallerContact returns Contact's default instance in that case,
     * so presence is read from bit 1024 through hasCallerContact.
     */
    private Contact callerContact_;
    private int duration_;
    private int folder_;
    private int id_;
    private boolean isArchived_;
    private boolean isNew_;
    private DateTime receivedAt_;

    /**
     * Created when the class loads and registered in the static block below; dynamicMethod returns
     * it for index 5 and builds the Builder and the parser from it.
     */
    private static final VoiceMail DEFAULT_INSTANCE = new VoiceMail();
    /**
     * Volatile and filled lazily by dynamicMethod index 6, so a parser created on one thread is
     * seen fully built by others.
     */
    private static volatile Parser PARSER;
    /**
     * String fields start empty rather than null, and their getters return the field as it is.
     */
    private String filename_ = "";
    private String callerId_ = "";
    private String callerName_ = "";
    private String transcription_ = "";
    private String groupBox_ = "";
    private String heardBy_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(VoiceMail.class, DEFAULT_INSTANCE);
    }

    public final boolean hasCallerContact() {
        return (bitField0_ & 1024) != 0;
    }

    /**
     * The action comes through getAction, so an unknown action number counts as NoUpdates and the
     * call changes nothing: no field and no bit of this message is touched.
     */
    public final void mergeFrom(VoiceMail voiceMail) {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        int i9;
        ActionType action = voiceMail.getAction();
        ActionType actionType = ActionType.FullUpdate;
        // FullUpdate branch: each field is assigned from the source and its bit is set or cleared
        // to match, so a field absent in the source becomes absent here even if it was set. Masks
        // such as -2, -3 and -5 are the complements of 1, 2 and 4 and clear only that bit; for
        // example 0b0111 & -3 gives 0b0101.
        if (action == actionType) {
            action_ = voiceMail.action_;
            if ((voiceMail.bitField0_ & 1) != 0) {
                i8 = bitField0_ | 1;
            } else {
                i8 = bitField0_ & -2;
            }
            // Each intermediate value is written back and carried into the next step, so the final
            // bitField0_ combines all fourteen decisions.
            bitField0_ = i8;
            id_ = voiceMail.id_;
            if ((voiceMail.bitField0_ & 2) != 0) {
                i9 = i8 | 2;
            } else {
                i9 = i8 & -3;
            }
            bitField0_ = i9;
            folder_ = voiceMail.folder_;
            if ((voiceMail.bitField0_ & 4) != 0) {
                i = i9 | 4;
            } else {
                i = i9 & -5;
            }
            bitField0_ = i;
            filename_ = voiceMail.filename_;
            if ((voiceMail.bitField0_ & 8) != 0) {
                i2 = i | 8;
            } else {
                i2 = i & -9;
            }
            bitField0_ = i2;
            callerId_ = voiceMail.callerId_;
            if ((voiceMail.bitField0_ & 16) != 0) {
                i3 = i2 | 16;
            } else {
                i3 = i2 & -17;
            }
            bitField0_ = i3;
            callerName_ = voiceMail.callerName_;
            if ((voiceMail.bitField0_ & 32) != 0) {
                i4 = i3 | 32;
            } else {
                i4 = i3 & -33;
            }
            bitField0_ = i4;
            // Nested messages are taken by reference. If the source's field is null this one
            // becomes null too, and the getter then returns the default instance.
            receivedAt_ = voiceMail.receivedAt_;
            if ((voiceMail.bitField0_ & 64) != 0) {
                i5 = i4 | 64;
            } else {
                i5 = i4 & -65;
            }
            bitField0_ = i5;
            duration_ = voiceMail.duration_;
            if ((voiceMail.bitField0_ & 128) != 0) {
                i6 = i5 | 128;
            } else {
                i6 = i5 & -129;
            }
            bitField0_ = i6;
            isNew_ = voiceMail.isNew_;
            if ((voiceMail.bitField0_ & 256) != 0) {
                i7 = i6 | 256;
            } else {
                i7 = i6 & -257;
            }
            bitField0_ = i7;
            transcription_ = voiceMail.transcription_;
            if ((voiceMail.bitField0_ & 512) != 0) {
                i6 = i7 | 512;
            } else {
                i6 = i7 & -513;
            }
            bitField0_ = i6;
            callerContact_ = voiceMail.callerContact_;
            // The source's hasCallerContact tests the same bit 1024 that the other fields test
            // directly.
            if (voiceMail.hasCallerContact()) {
                i6 |= 1024;
            } else {
                i6 &= -1025;
            }
            bitField0_ = i6;
            isArchived_ = voiceMail.isArchived_;
            if ((voiceMail.bitField0_ & 2048) != 0) {
                i6 |= 2048;
            } else {
                i6 &= -2049;
            }
            bitField0_ = i6;
            groupBox_ = voiceMail.groupBox_;
            if ((voiceMail.bitField0_ & 4096) != 0) {
                i6 |= 4096;
            } else {
                i6 &= -4097;
            }
            bitField0_ = i6;
            heardBy_ = voiceMail.heardBy_;
            // The last field ends the method, so the Updated branch never runs after a full
            // update.
            if ((voiceMail.bitField0_ & 8192) != 0) {
                bitField0_ = i6 | 8192;
                return;
            } else {
                bitField0_ = i6 & -8193;
                return;
            }
        }
        // Updated branch: only fields whose bit is set in the source are taken. Bits are only ever
        // set here, never cleared, so fields the source omits keep their current values and
        // presence.
        if (voiceMail.getAction() == ActionType.Updated) {
            if ((voiceMail.bitField0_ & 1) != 0) {
                action_ = voiceMail.action_;
                bitField0_ |= 1;
            }
            if ((voiceMail.bitField0_ & 2) != 0) {
                id_ = voiceMail.id_;
                bitField0_ |= 2;
            }
            if ((voiceMail.bitField0_ & 4) != 0) {
                folder_ = voiceMail.folder_;
                bitField0_ |= 4;
            }
            if ((voiceMail.bitField0_ & 8) != 0) {
                filename_ = voiceMail.filename_;
                bitField0_ |= 8;
            }
            if ((voiceMail.bitField0_ & 16) != 0) {
                callerId_ = voiceMail.callerId_;
                bitField0_ |= 16;
            }
            if ((voiceMail.bitField0_ & 32) != 0) {
                callerName_ = voiceMail.callerName_;
                bitField0_ |= 32;
            }
            if ((voiceMail.bitField0_ & 64) != 0) {
                receivedAt_ = voiceMail.receivedAt_;
                bitField0_ |= 64;
            }
            if ((voiceMail.bitField0_ & 128) != 0) {
                duration_ = voiceMail.duration_;
                bitField0_ |= 128;
            }
            if ((voiceMail.bitField0_ & 256) != 0) {
                isNew_ = voiceMail.isNew_;
                bitField0_ |= 256;
            }
            if ((voiceMail.bitField0_ & 512) != 0) {
                transcription_ = voiceMail.transcription_;
                bitField0_ |= 512;
            }
            // An existing contact is merged through Contact.mergeFrom rather than replaced; when
            // this message holds none, the source's reference is taken as it is.
            if (voiceMail.hasCallerContact()) {
                Contact contact = callerContact_;
                if (contact == null) {
                    callerContact_ = voiceMail.callerContact_;
                } else {
                    contact.mergeFrom(voiceMail.callerContact_);
                }
                bitField0_ |= 1024;
            }
            if ((voiceMail.bitField0_ & 2048) != 0) {
                isArchived_ = voiceMail.isArchived_;
                bitField0_ |= 2048;
            }
            if ((voiceMail.bitField0_ & 4096) != 0) {
                groupBox_ = voiceMail.groupBox_;
                bitField0_ |= 4096;
            }
            if ((voiceMail.bitField0_ & 8192) != 0) {
                heardBy_ = voiceMail.heardBy_;
                bitField0_ |= 8192;
            }
        }
    }

    /**
     * Passes the default instance to the library builder and declares no setters of its own.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements VoiceMailOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    /**
     * Switches on the index that StringFormatter.getMethodToInvoke returns: 0 gives byte 1, 1
     * gives null, 2 the field layout, 3 a fresh empty message, 4 a Builder, 5 the shared default
     * instance and 6 the parser; any other index throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.getMethodToInvoke(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The layout starts with bitField0_ and places the action_ and folder_ verifiers
                // right after those fields, so enum numbers outside those types can be checked
                // while parsing.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "folder_", UsersFolder.UsersFolderVerifier.instance, "filename_", "callerId_", "callerName_", "receivedAt_", "duration_", "isNew_", "transcription_", "callerContact_", "isArchived_", "groupBox_", "heardBy_"});
            case 3:
                return new VoiceMail();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is read once without the lock and again inside
                // it, so concurrent first calls create and publish only one parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VoiceMail.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Maps action_ through forNumber; a number with no ActionType constant yields NoUpdates, which
     * mergeFrom ignores.
     */
    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    /**
     * Never returns null: an unset contact yields Contact's default instance, so hasCallerContact
     * is what tells unset from empty.
     */
    public final Contact getCallerContact() {
        Contact contact = callerContact_;
        return contact == null ? Contact.getDefaultInstance() : contact;
    }

    public final String getCallerId() {
        return callerId_;
    }

    public final String getCallerName() {
        return callerName_;
    }

    public final int getDuration() {
        return duration_;
    }

    public final String getFilename() {
        return filename_;
    }

    public final String getGroupBox() {
        return groupBox_;
    }

    public final String getHeardBy() {
        return heardBy_;
    }

    public final int getId() {
        return id_;
    }

    public final boolean getIsNew() {
        return isNew_;
    }

    /**
     * Never returns null; bit 64 of bitField0_ records whether receivedAt was actually set.
     */
    public final DateTime getReceivedAt() {
        DateTime dateTime = receivedAt_;
        return dateTime == null ? DateTime.getDefaultInstance() : dateTime;
    }

    public final String getTranscription() {
        return transcription_;
    }
}
