/*
 * Stores one member record as a protobuf-lite message and applies incoming update messages to it.
 * The protobuf runtime reaches the class through dynamicMethod. That method hands out the shared
 * default instance, a field table for the schema, new instances, builders and a parser that is
 * created once on first request. mergeFrom is the update path. The incoming message's action
 * decides whether every field and presence bit is overwritten, or only the fields whose bits are
 * set. Presence of the 34 fields is tracked in bitField0_ (32 bits) and bitField1_ (2 bits), and
 * the enum getters turn unknown stored numbers into fixed fallbacks.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

/**
 * mergeFrom writes this instance's fields in place, so every holder of the reference sees an
 * update as soon as it is applied.
 */
public final class GroupMember extends GeneratedMessageLite implements GroupMemberOrBuilder {
    /**
     * Registered with the runtime in the static block and returned by dynamicMethod for the
     * default-instance, schema, builder and parser requests. It should never be the target of
     * mergeFrom, because that would change the defaults all of those callers share.
     */
    private static final GroupMember DEFAULT_INSTANCE = new GroupMember();
    /**
     * Assigned at most once, on the first parser request; volatile so the double-checked lock in
     * dynamicMethod publishes a fully built parser to other threads.
     */
    private static volatile Parser PARSER;
    /**
     * Raw ActionType number, read through getAction, which maps numbers ActionType has no constant
     * for to NoUpdates.
     */
    private int action_;
    /**
     * Raw ForwardDestinationType number; getAwayFwdType reads it and maps unknown values to
     * FD_Disconnect, as getOverrideFwdType does for overrideFwdType_.
     */
    private int awayFwdType_;
    /**
     * Presence bits for the first 32 fields in the order mergeFrom pairs them: 1 is action_, 2 is
     * id_, 4 is extensionNumber_, and so on up to Integer.MIN_VALUE (bit 31) for extGuid_.
     */
    private int bitField0_;
    /**
     * Holds only the last two presence bits: 1 for isAIAgent_ and 2 for vmailEnabled_.
     */
    private int bitField1_;
    /**
     * Raw enum number whose entry in the schema table is followed by ChatStatusTypeVerifier.
     */
    private int chatStatus_;
    /**
     * Null until set; a FullUpdate copies the source's reference, while an Updated merge either
     * adopts the incoming object or merges into the existing one.
     */
    private LocalConnections connections_;
    private int id_;
    private boolean isAIAgent_;
    private boolean isBusy_;
    private boolean isDnd_;
    private boolean isInternal_;
    private boolean isQueueAgent_;
    private boolean isRegistered_;
    private boolean isRinging_;
    /**
     * Starts null like connections_, but both merge modes replace it wholesale instead of merging
     * into it.
     */
    private DateTime monitorExpiration_;
    private DateTime overrideExpiresAtUTCTime_;
    private int overrideFwdType_;
    private boolean queueStatus_;
    private boolean statusTemporarilyChanged_;
    private boolean vmailEnabled_;
    /**
     * Every String field starts empty rather than null, so a fresh instance's getters return an
     * empty string.
     */
    private String extensionNumber_ = "";
    private String firstName_ = "";
    private String lastName_ = "";
    private String currentProfile_ = "";
    private String currentStatus_ = "";
    private String mobileNumber_ = "";
    private String currentProfileInternalName_ = "";
    private String awayNumber_ = "";
    private String emailAddress_ = "";
    private String overrideCurrentProfile_ = "";
    private String overrideCurrentStatus_ = "";
    private String overrideCurrentProfileInternalName_ = "";
    private String overrideAttachedData_ = "";
    private String overrideNumber_ = "";
    private String contactImage_ = "";
    private String extGuid_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements GroupMemberOrBuilder {
        /**
         * dynamicMethod passes DEFAULT_INSTANCE here when the runtime asks for a builder.
         */
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        // Runs at class initialization, so the runtime can find the default instance by class
        // before any parse or builder request.
        GeneratedMessageLite.registerDefaultInstance(GroupMember.class, DEFAULT_INSTANCE);
    }

    /**
     * Boolean getters return the stored value whether or not its presence bit is set, so an absent
     * flag reads as false on a fresh instance.
     */
    public final boolean isDnd() {
        return this.isDnd_;
    }

    public final boolean isRegistered() {
        return this.isRegistered_;
    }

    public final boolean isRinging() {
        return this.isRinging_;
    }

    // A FullUpdate replaces every field; an Updated member only overwrites the fields it has set.
    public final void mergeFrom(GroupMember groupMember) {
        // The source's action picks the mode, not this instance's. Any other action, including
        // NoUpdates, matches neither branch and leaves this instance unchanged. getAction also
        // returns NoUpdates for unknown numbers.
        if (groupMember.getAction() == ActionType.FullUpdate) {
            // Copies the FullUpdate number itself, so this instance reports FullUpdate afterwards.
            this.action_ = groupMember.action_;
            // Each field is copied unconditionally, then its presence bit is made to match the
            // source. Bit 1 is set when the source has it; otherwise the mask -2 (every bit except
            // 1) clears it.
            if ((groupMember.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // Worked case: with a source whose bitField0_ is 0, id_ takes the source's value and
            // the mask -3 clears bit 2 here. This member then reports id_ as absent even if it had
            // one before.
            this.id_ = groupMember.id_;
            if ((groupMember.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.extensionNumber_ = groupMember.extensionNumber_;
            if ((groupMember.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.firstName_ = groupMember.firstName_;
            if ((groupMember.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.lastName_ = groupMember.lastName_;
            if ((groupMember.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.isRegistered_ = groupMember.isRegistered_;
            if ((groupMember.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.isDnd_ = groupMember.isDnd_;
            if ((groupMember.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.currentProfile_ = groupMember.currentProfile_;
            if ((groupMember.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.currentStatus_ = groupMember.currentStatus_;
            if ((groupMember.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.queueStatus_ = groupMember.queueStatus_;
            if ((groupMember.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
            this.isBusy_ = groupMember.isBusy_;
            if ((groupMember.bitField0_ & 1024) != 0) {
                this.bitField0_ |= 1024;
            } else {
                this.bitField0_ &= -1025;
            }
            this.chatStatus_ = groupMember.chatStatus_;
            if ((groupMember.bitField0_ & 2048) != 0) {
                this.bitField0_ |= 2048;
            } else {
                this.bitField0_ &= -2049;
            }
            this.mobileNumber_ = groupMember.mobileNumber_;
            if ((groupMember.bitField0_ & 4096) != 0) {
                this.bitField0_ |= 4096;
            } else {
                this.bitField0_ &= -4097;
            }
            this.currentProfileInternalName_ = groupMember.currentProfileInternalName_;
            if ((groupMember.bitField0_ & 8192) != 0) {
                this.bitField0_ |= 8192;
            } else {
                this.bitField0_ &= -8193;
            }
            // Plain reference assignment, so after a FullUpdate both messages point at the same
            // LocalConnections object.
            this.connections_ = groupMember.connections_;
            if ((groupMember.bitField0_ & 16384) != 0) {
                this.bitField0_ |= 16384;
            } else {
                this.bitField0_ &= -16385;
            }
            this.awayFwdType_ = groupMember.awayFwdType_;
            if ((groupMember.bitField0_ & 32768) != 0) {
                this.bitField0_ |= 32768;
            } else {
                this.bitField0_ &= -32769;
            }
            this.awayNumber_ = groupMember.awayNumber_;
            if ((groupMember.bitField0_ & 65536) != 0) {
                this.bitField0_ |= 65536;
            } else {
                this.bitField0_ &= -65537;
            }
            this.emailAddress_ = groupMember.emailAddress_;
            if ((groupMember.bitField0_ & 131072) != 0) {
                this.bitField0_ |= 131072;
            } else {
                this.bitField0_ &= -131073;
            }
            this.statusTemporarilyChanged_ = groupMember.statusTemporarilyChanged_;
            if ((groupMember.bitField0_ & 262144) != 0) {
                this.bitField0_ |= 262144;
            } else {
                this.bitField0_ &= -262145;
            }
            this.overrideCurrentProfile_ = groupMember.overrideCurrentProfile_;
            if ((groupMember.bitField0_ & 524288) != 0) {
                this.bitField0_ |= 524288;
            } else {
                this.bitField0_ &= -524289;
            }
            this.overrideCurrentStatus_ = groupMember.overrideCurrentStatus_;
            if ((groupMember.bitField0_ & 1048576) != 0) {
                this.bitField0_ |= 1048576;
            } else {
                this.bitField0_ &= -1048577;
            }
            // Like connections_, the DateTime reference is shared with the source after this copy.
            this.overrideExpiresAtUTCTime_ = groupMember.overrideExpiresAtUTCTime_;
            if ((groupMember.bitField0_ & 2097152) != 0) {
                this.bitField0_ |= 2097152;
            } else {
                this.bitField0_ &= -2097153;
            }
            this.overrideCurrentProfileInternalName_ = groupMember.overrideCurrentProfileInternalName_;
            if ((groupMember.bitField0_ & 4194304) != 0) {
                this.bitField0_ |= 4194304;
            } else {
                this.bitField0_ &= -4194305;
            }
            this.overrideAttachedData_ = groupMember.overrideAttachedData_;
            if ((groupMember.bitField0_ & 8388608) != 0) {
                this.bitField0_ |= 8388608;
            } else {
                this.bitField0_ &= -8388609;
            }
            this.overrideFwdType_ = groupMember.overrideFwdType_;
            if ((groupMember.bitField0_ & 16777216) != 0) {
                this.bitField0_ |= 16777216;
            } else {
                this.bitField0_ &= -16777217;
            }
            this.overrideNumber_ = groupMember.overrideNumber_;
            if ((groupMember.bitField0_ & 33554432) != 0) {
                this.bitField0_ |= 33554432;
            } else {
                this.bitField0_ &= -33554433;
            }
            this.isRinging_ = groupMember.isRinging_;
            if ((groupMember.bitField0_ & 67108864) != 0) {
                this.bitField0_ |= 67108864;
            } else {
                this.bitField0_ &= -67108865;
            }
            this.contactImage_ = groupMember.contactImage_;
            if ((groupMember.bitField0_ & 134217728) != 0) {
                this.bitField0_ |= 134217728;
            } else {
                this.bitField0_ &= -134217729;
            }
            this.isInternal_ = groupMember.isInternal_;
            if ((groupMember.bitField0_ & 268435456) != 0) {
                this.bitField0_ |= 268435456;
            } else {
                this.bitField0_ &= -268435457;
            }
            this.isQueueAgent_ = groupMember.isQueueAgent_;
            if ((groupMember.bitField0_ & 536870912) != 0) {
                this.bitField0_ |= 536870912;
            } else {
                this.bitField0_ &= -536870913;
            }
            this.monitorExpiration_ = groupMember.monitorExpiration_;
            if ((groupMember.bitField0_ & 1073741824) != 0) {
                this.bitField0_ |= 1073741824;
            } else {
                this.bitField0_ &= -1073741825;
            }
            this.extGuid_ = groupMember.extGuid_;
            // Bit 31 is the sign bit, so Integer.MIN_VALUE tests and sets it and Integer.MAX_VALUE
            // clears it.
            if ((groupMember.bitField0_ & Integer.MIN_VALUE) != 0) {
                this.bitField0_ |= Integer.MIN_VALUE;
            } else {
                this.bitField0_ &= Integer.MAX_VALUE;
            }
            this.isAIAgent_ = groupMember.isAIAgent_;
            // The two remaining fields use bitField1_, whose bits restart at 1.
            if ((groupMember.bitField1_ & 1) != 0) {
                this.bitField1_ |= 1;
            } else {
                this.bitField1_ &= -2;
            }
            this.vmailEnabled_ = groupMember.vmailEnabled_;
            if ((groupMember.bitField1_ & 2) != 0) {
                this.bitField1_ |= 2;
                // Returns right after the last field, so the Updated check below is not evaluated
                // for a full update.
                return;
            } else {
                this.bitField1_ &= -3;
                return;
            }
        }
        // Copies only fields whose bit is set in the source, and only ever sets bits here, never
        // clears them. A source with bitField0_ = 96 (32 + 64) and bitField1_ = 0 updates
        // isRegistered_ and isDnd_ and nothing else.
        if (groupMember.getAction() == ActionType.Updated) {
            if ((groupMember.bitField0_ & 1) != 0) {
                // When bit 1 is set, this copies the source's action, which is Updated, into this
                // instance.
                this.action_ = groupMember.action_;
                this.bitField0_ |= 1;
            }
            if ((groupMember.bitField0_ & 2) != 0) {
                this.id_ = groupMember.id_;
                this.bitField0_ |= 2;
            }
            if ((groupMember.bitField0_ & 4) != 0) {
                this.extensionNumber_ = groupMember.extensionNumber_;
                this.bitField0_ |= 4;
            }
            if ((groupMember.bitField0_ & 8) != 0) {
                this.firstName_ = groupMember.firstName_;
                this.bitField0_ |= 8;
            }
            if ((groupMember.bitField0_ & 16) != 0) {
                this.lastName_ = groupMember.lastName_;
                this.bitField0_ |= 16;
            }
            if ((groupMember.bitField0_ & 32) != 0) {
                this.isRegistered_ = groupMember.isRegistered_;
                this.bitField0_ |= 32;
            }
            if ((groupMember.bitField0_ & 64) != 0) {
                this.isDnd_ = groupMember.isDnd_;
                this.bitField0_ |= 64;
            }
            if ((groupMember.bitField0_ & 128) != 0) {
                this.currentProfile_ = groupMember.currentProfile_;
                this.bitField0_ |= 128;
            }
            if ((groupMember.bitField0_ & 256) != 0) {
                this.currentStatus_ = groupMember.currentStatus_;
                this.bitField0_ |= 256;
            }
            if ((groupMember.bitField0_ & 512) != 0) {
                this.queueStatus_ = groupMember.queueStatus_;
                this.bitField0_ |= 512;
            }
            if ((groupMember.bitField0_ & 1024) != 0) {
                this.isBusy_ = groupMember.isBusy_;
                this.bitField0_ |= 1024;
            }
            if ((groupMember.bitField0_ & 2048) != 0) {
                this.chatStatus_ = groupMember.chatStatus_;
                this.bitField0_ |= 2048;
            }
            if ((groupMember.bitField0_ & 4096) != 0) {
                this.mobileNumber_ = groupMember.mobileNumber_;
                this.bitField0_ |= 4096;
            }
            if ((groupMember.bitField0_ & 8192) != 0) {
                this.currentProfileInternalName_ = groupMember.currentProfileInternalName_;
                this.bitField0_ |= 8192;
            }
            if ((groupMember.bitField0_ & 16384) != 0) {
                // The only field merged instead of replaced. With no current value the incoming
                // object is adopted; otherwise LocalConnections.mergeFrom is called on the current
                // object with the incoming one.
                LocalConnections localConnections = this.connections_;
                if (localConnections == null) {
                    this.connections_ = groupMember.connections_;
                } else {
                    localConnections.mergeFrom(groupMember.connections_);
                }
                this.bitField0_ |= 16384;
            }
            if ((groupMember.bitField0_ & 32768) != 0) {
                this.awayFwdType_ = groupMember.awayFwdType_;
                this.bitField0_ |= 32768;
            }
            if ((groupMember.bitField0_ & 65536) != 0) {
                this.awayNumber_ = groupMember.awayNumber_;
                this.bitField0_ |= 65536;
            }
            if ((groupMember.bitField0_ & 131072) != 0) {
                this.emailAddress_ = groupMember.emailAddress_;
                this.bitField0_ |= 131072;
            }
            if ((groupMember.bitField0_ & 262144) != 0) {
                this.statusTemporarilyChanged_ = groupMember.statusTemporarilyChanged_;
                this.bitField0_ |= 262144;
            }
            if ((groupMember.bitField0_ & 524288) != 0) {
                this.overrideCurrentProfile_ = groupMember.overrideCurrentProfile_;
                this.bitField0_ |= 524288;
            }
            if ((groupMember.bitField0_ & 1048576) != 0) {
                this.overrideCurrentStatus_ = groupMember.overrideCurrentStatus_;
                this.bitField0_ |= 1048576;
            }
            if ((groupMember.bitField0_ & 2097152) != 0) {
                this.overrideExpiresAtUTCTime_ = groupMember.overrideExpiresAtUTCTime_;
                this.bitField0_ |= 2097152;
            }
            if ((groupMember.bitField0_ & 4194304) != 0) {
                this.overrideCurrentProfileInternalName_ = groupMember.overrideCurrentProfileInternalName_;
                this.bitField0_ |= 4194304;
            }
            if ((groupMember.bitField0_ & 8388608) != 0) {
                this.overrideAttachedData_ = groupMember.overrideAttachedData_;
                this.bitField0_ |= 8388608;
            }
            if ((groupMember.bitField0_ & 16777216) != 0) {
                this.overrideFwdType_ = groupMember.overrideFwdType_;
                this.bitField0_ |= 16777216;
            }
            if ((groupMember.bitField0_ & 33554432) != 0) {
                this.overrideNumber_ = groupMember.overrideNumber_;
                this.bitField0_ |= 33554432;
            }
            if ((groupMember.bitField0_ & 67108864) != 0) {
                this.isRinging_ = groupMember.isRinging_;
                this.bitField0_ |= 67108864;
            }
            if ((groupMember.bitField0_ & 134217728) != 0) {
                this.contactImage_ = groupMember.contactImage_;
                this.bitField0_ |= 134217728;
            }
            if ((groupMember.bitField0_ & 268435456) != 0) {
                this.isInternal_ = groupMember.isInternal_;
                this.bitField0_ |= 268435456;
            }
            if ((groupMember.bitField0_ & 536870912) != 0) {
                this.isQueueAgent_ = groupMember.isQueueAgent_;
                this.bitField0_ |= 536870912;
            }
            if ((groupMember.bitField0_ & 1073741824) != 0) {
                this.monitorExpiration_ = groupMember.monitorExpiration_;
                this.bitField0_ |= 1073741824;
            }
            if ((groupMember.bitField0_ & Integer.MIN_VALUE) != 0) {
                this.extGuid_ = groupMember.extGuid_;
                this.bitField0_ |= Integer.MIN_VALUE;
            }
            if ((groupMember.bitField1_ & 1) != 0) {
                this.isAIAgent_ = groupMember.isAIAgent_;
                this.bitField1_ |= 1;
            }
            if ((groupMember.bitField1_ & 2) != 0) {
                // vmailEnabled_ is the last field checked; after it an Updated merge simply ends.
                this.vmailEnabled_ = groupMember.vmailEnabled_;
                this.bitField1_ |= 2;
            }
        }
    }

    // Generated-message dispatch: returns the object requested by the given operation code.
    @Override
    public final Object dynamicMethod(int i) {
        // The value returned by StringFormatter.k selects the case. Cases 0 through 6 are handled,
        // and any other value reaches the default and throws UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                // Returns the constant byte 1 and case 1 returns null; neither reads instance
                // state.
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                // Field names in schema order, with each enum field (action_, chatStatus_,
                // awayFwdType_, overrideFwdType_) followed by its verifier. RawMessageInfo reads
                // this table against the default instance, so entries must keep their order and
                // stay next to their verifiers.
                Object[] objArr = new Object[]{"bitField0_", "bitField1_", "action_", ActionType.ActionTypeVerifier.instance, "", "extensionNumber_", "firstName_", "lastName_", "isRegistered_", "", "currentProfile_", "currentStatus_", "queueStatus_", "isBusy_", "chatStatus_", ChatStatusType.ChatStatusTypeVerifier.INSTANCE, "mobileNumber_", "currentProfileInternalName_", "connections_", "awayFwdType_", ForwardDestinationType.ForwardDestinationTypeVerifier.INSTANCE, "awayNumber_", "emailAddress_", "statusTemporarilyChanged_", "overrideCurrentProfile_", "overrideCurrentStatus_", "overrideExpiresAtUTCTime_", "overrideCurrentProfileInternalName_", "overrideAttachedData_", "overrideFwdType_", ForwardDestinationType.ForwardDestinationTypeVerifier.INSTANCE, "overrideNumber_", "isRinging_", "contactImage_", "isInternal_", "isQueueAgent_", "monitorExpiration_", "", "", "vmailEnabled_"};
                GroupMember groupMember2 = DEFAULT_INSTANCE;
                return new RawMessageInfo(groupMember2, "", objArr);
            case 3:
                // A new instance with every field at its default and no presence bits set.
                return new GroupMember();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. The unsynchronized read is the fast path, and the second
                // read inside the lock stops two threads that both saw null from each creating a
                // parser.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (GroupMember.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ActionType getAction() {
        // forNumber gives null for a stored number with no ActionType constant. That case reads as
        // NoUpdates, which mergeFrom treats as a no-op.
        ActionType forNumber = ActionType.forNumber(this.action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    /**
     * Like the other getters, this reads the field whether or not its presence bit (65536 here) is
     * set.
     */
    public final String getAwayNumber() {
        return this.awayNumber_;
    }

    public final String getContactImage() {
        return this.contactImage_;
    }

    public final String getCurrentProfile() {
        return this.currentProfile_;
    }

    public final String getCurrentProfileInternalName() {
        return this.currentProfileInternalName_;
    }

    public final String getCurrentStatus() {
        return this.currentStatus_;
    }

    public final String getEmailAddress() {
        return this.emailAddress_;
    }

    public final String getExtensionNumber() {
        return this.extensionNumber_;
    }

    public final String getFirstName() {
        return this.firstName_;
    }

    /**
     * Returns 0 on a fresh instance, so 0 alone does not show whether an id was ever set; presence
     * bit 2 of bitField0_ does.
     */
    public final int getId() {
        return this.id_;
    }

    public final String getLastName() {
        return this.lastName_;
    }

    public final String getMobileNumber() {
        return this.mobileNumber_;
    }

    public final String getOverrideAttachedData() {
        return this.overrideAttachedData_;
    }

    public final String getOverrideCurrentProfile() {
        return this.overrideCurrentProfile_;
    }

    public final String getOverrideCurrentProfileInternalName() {
        return this.overrideCurrentProfileInternalName_;
    }

    public final String getOverrideCurrentStatus() {
        return this.overrideCurrentStatus_;
    }

    public final String getOverrideNumber() {
        return this.overrideNumber_;
    }

    public final boolean isBusy() {
        return this.isBusy_;
    }

    public final ForwardDestinationType getAwayFwdType() {
        // A stored number with no ForwardDestinationType constant falls back to FD_Disconnect
        // instead of returning null.
        ForwardDestinationType forNumber = ForwardDestinationType.forNumber(this.awayFwdType_);
        return forNumber == null ? ForwardDestinationType.FD_Disconnect : forNumber;
    }

    public final ForwardDestinationType getOverrideFwdType() {
        ForwardDestinationType forNumber = ForwardDestinationType.forNumber(this.overrideFwdType_);
        return forNumber == null ? ForwardDestinationType.FD_Disconnect : forNumber;
    }

    public final boolean isStatusTemporarilyChanged() {
        return this.statusTemporarilyChanged_;
    }

    /**
     * Presence for this field is tracked in bitField1_ (bit 2), not bitField0_.
     */
    public final boolean isVmailEnabled() {
        return this.vmailEnabled_;
    }

    // The same action under the name the update handlers read.
    public ActionType getActionType() {
        // Delegates, so it keeps the NoUpdates fallback for unknown action numbers.
        return getAction();
    }
}
