/*
 * Holds one forwarding profile as a lite protobuf message: an action, an id, name strings, four
 * nested rule messages and a block-push flag, each with a presence bit in bitField0_. Static
 * setters write a field and set its bit, and the getters for nested messages return the type's
 * default instance when the field is null. mergeFrom applies another profile according to that
 * profile's action. FullUpdate replaces every field and presence bit, Updated copies only the
 * fields the other marks present, and any other action changes nothing. markUpdated, also reached
 * as clearFields, sets the action that selects the partial path.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ForwardingProfile extends GeneratedMessageLite implements ForwardingProfileOrBuilder {
    private static final ForwardingProfile DEFAULT_INSTANCE = new ForwardingProfile();
    private static volatile Parser PARSER = null;
    private int action_;
    private AvailableFPType available_;
    private AwayFPType away_;
    /**
     * Presence bits, as mergeFrom pairs them: 1 action, 2 id, 4 name, 8 customMessage, 16
     * customName, 32 available, 64 away, 128 defaultHours, 256 exceptions, 512 blockPush.
     */
    private int bitField0_;
    private boolean blockPush_;
    private OfficeHoursFPType defaultHours_;
    private ExceptionFPType exceptions_;
    private int id_;
    private String name_ = "";
    private String customMessage_ = "";
    private String customName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ForwardingProfile.class, DEFAULT_INSTANCE);
    }

    public final ActionType getAction() {
        // An action number that ActionType does not map yields NoUpdates, which mergeFrom treats
        // as no change.
        ActionType result = ActionType.forNumber(this.action_);
        if (result == null) {
            return ActionType.NoUpdates;
        }
        return result;
    }

    public final String getCustomMessage() {
        return this.customMessage_;
    }

    /** The forwarding rules of the profile's available state. */
    public final AvailableFPType getRules() {
        return getAvailable();
    }

    public final AvailableFPType getAvailable() {
        AvailableFPType result = this.available_;
        // A null field, whether never set or set to null through setAvailable, reads as
        // AvailableFPType's default instance.
        return result == null ? AvailableFPType.getDefaultInstance() : result;
    }

    public final AwayFPType getAway() {
        AwayFPType result = this.away_;
        return result == null ? AwayFPType.getDefaultInstance() : result;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ForwardingProfileOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    public static void setCustomName(ForwardingProfile instance, String value) {
        // Throws NullPointerException on a null value before bit 16 or the field is touched, so a
        // failed call leaves the profile unchanged.
        value.getClass();
        instance.bitField0_ |= 16;
        instance.customName_ = value;
    }

    public static void setId(ForwardingProfile instance, int value) {
        instance.bitField0_ |= 2;
        instance.id_ = value;
    }

    public final String getCustomName() {
        return this.customName_;
    }

    public final int getId() {
        return this.id_;
    }

    public final String getName() {
        return this.name_;
    }

    public final void mergeFrom(ForwardingProfile other) {
        // The action is read through getAction, so an unmapped number in other counts as
        // NoUpdates, matches neither branch and the method changes nothing.
        if (other.getAction() == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // -2 is ~1 and clears only the action bit, so this ends with exactly the presence
                // other had for that field; the same pattern follows for each field, with -3 for
                // bit 2 up to -513 for bit 512.
                this.bitField0_ &= -2;
            }
            this.id_ = other.id_;
            if ((other.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.name_ = other.name_;
            if ((other.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.customMessage_ = other.customMessage_;
            if ((other.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.customName_ = other.customName_;
            if ((other.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            // Nested messages are taken by reference, so afterwards this profile and other hold
            // the same rule objects.
            this.available_ = other.available_;
            if ((other.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.away_ = other.away_;
            if ((other.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.defaultHours_ = other.defaultHours_;
            if ((other.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.exceptions_ = other.exceptions_;
            if ((other.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.blockPush_ = other.blockPush_;
            if ((other.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
                return;
            } else {
                this.bitField0_ &= -513;
                return;
            }
        }
        // Partial update: each field is copied only when its bit is set in other, and in this
        // branch bits are only set, never cleared. For example, other with bitField0_ 4 | 512
        // changes just name_ and blockPush_.
        if (other.getAction() == ActionType.Updated) {
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = other.action_;
                this.bitField0_ |= 1;
            }
            if ((other.bitField0_ & 2) != 0) {
                this.id_ = other.id_;
                this.bitField0_ |= 2;
            }
            if ((other.bitField0_ & 4) != 0) {
                this.name_ = other.name_;
                this.bitField0_ |= 4;
            }
            if ((other.bitField0_ & 8) != 0) {
                this.customMessage_ = other.customMessage_;
                this.bitField0_ |= 8;
            }
            if ((other.bitField0_ & 16) != 0) {
                this.customName_ = other.customName_;
                this.bitField0_ |= 16;
            }
            if ((other.bitField0_ & 32) != 0) {
                this.available_ = other.available_;
                this.bitField0_ |= 32;
            }
            if ((other.bitField0_ & 64) != 0) {
                this.away_ = other.away_;
                this.bitField0_ |= 64;
            }
            if ((other.bitField0_ & 128) != 0) {
                this.defaultHours_ = other.defaultHours_;
                this.bitField0_ |= 128;
            }
            if ((other.bitField0_ & 256) != 0) {
                this.exceptions_ = other.exceptions_;
                this.bitField0_ |= 256;
            }
            if ((other.bitField0_ & 512) != 0) {
                this.blockPush_ = other.blockPush_;
                this.bitField0_ |= 512;
            }
        }
    }

    // The name the status update reads markUpdated by: the request's profile is marked as updated.
    public static void clearFields(ForwardingProfile instance) {
        markUpdated(instance);
    }

    public static void markUpdated(ForwardingProfile instance) {
        // Once this is set, merging this profile into another takes the partial path and copies
        // only the fields whose presence bits are set.
        instance.action_ = ActionType.Updated.getNumber();
        instance.bitField0_ |= 1;
    }

    public static void setCustomMessage(ForwardingProfile instance, String value) {
        value.getClass();
        instance.bitField0_ |= 8;
        instance.customMessage_ = value;
    }

    public static void setAvailable(ForwardingProfile instance, AvailableFPType value) {
        // There is no null check: a null value still sets bit 32, and getAvailable then returns
        // the default instance.
        instance.available_ = value;
        instance.bitField0_ |= 32;
    }

    public static void setAway(ForwardingProfile instance, AwayFPType value) {
        instance.away_ = value;
        instance.bitField0_ |= 64;
    }

    public static void setBlockPush(ForwardingProfile instance, boolean value) {
        // Bit 512 is set even when value is false, so a false flag still counts as present and a
        // partial merge copies it.
        instance.bitField0_ |= 512;
        instance.blockPush_ = value;
    }

    // Dispatches the runtime's per-message operations by their ordinal.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 1:
                return null;
            case 2:
                // These names must match the Java fields, which the runtime finds by name; the
                // verifier limits action_ to numbers that ActionType accepts.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "customMessage_", "customName_", "available_", "away_", "defaultHours_", "exceptions_", "blockPush_"});
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new ForwardingProfile();
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser ValueMap = PARSER;
                if (ValueMap != null) {
                    return ValueMap;
                }
                // The second check under the lock keeps two racing threads from each creating a
                // parser.
                synchronized (ForwardingProfile.class) {
                    Parser ValueMap2 = PARSER;
                    if (ValueMap2 != null) {
                        return ValueMap2;
                    }
                    Parser protobuf = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = protobuf;
                    return protobuf;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ForwardingProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean getBlockPush() {
        return this.blockPush_;
    }

}
