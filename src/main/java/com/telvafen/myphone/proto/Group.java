/*
 * Holds one group's settings as a protobuf-lite message: id, name, members, language, hours mode,
 * override expiry, four forward destinations, four prompts with their disable flags, and a
 * call-service flag. bitField0_ records which of the twenty fields are present, one bit each from
 * bit 0 for action_ to bit 19 for allowCallService_, in the order mergeFrom checks them. mergeFrom
 * applies an incoming group according to that group's action, and the getters substitute defaults
 * for unknown enum numbers and absent members. dynamicMethod hands the protobuf runtime the field
 * layout, new instances, builders, the shared default instance and a lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class Group extends GeneratedMessageLite implements GroupOrBuilder {
    /**
     * Created on first request in dynamicMethod; volatile so that the double-checked lock there
     * hands other threads a fully built parser.
     */
    private static volatile Parser PARSER;
    /**
     * Shared empty instance, registered with the runtime in the static block and used as the
     * prototype for builders and the parser.
     */
    private static final Group DEFAULT_INSTANCE = new Group();
    /**
     * Raw enum number, kept as an int and read through getAction, which turns numbers without a
     * constant into NoUpdates.
     */
    private int action_;
    private boolean allowCallService_;
    /**
     * Presence mask; for example 6 (binary 110) means id_ and name_ are present, while action_
     * (bit 0) is not.
     */
    private int bitField0_;
    /**
     * Raw GroupHoursMode number; the field layout pairs it with GroupHoursModeVerifier.
     */
    private int currentGroupHours_;
    private boolean disableBreakTimePrompt_;
    private boolean disableClosedHoursPrompt_;
    private boolean disableCustomPrompt_;
    private boolean disableOpenedHoursPrompt_;
    private int id_;
    private GroupMembers members_;
    private DateTime overrideExpiresAt_;
    /**
     * String fields start empty rather than null, so getName on a new group returns an empty
     * string.
     */
    private String name_ = "";
    private String language_ = "";
    private String openedHoursPrompt_ = "";
    private String closedHoursPrompt_ = "";
    private String breakTimePrompt_ = "";
    private String customPrompt_ = "";
    /**
     * The four destinations start null, and mergeFrom only ever replaces them whole, never merging
     * their contents.
     */
    private ForwardDestination openedHoursOperator_;
    private ForwardDestination breakTimeOperator_;
    private ForwardDestination closedHoursOperator_;
    private ForwardDestination customOperator_;

    static {
        // Runs at class load so the runtime can find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(Group.class, DEFAULT_INSTANCE);
    }

    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        // When forNumber gives null, NoUpdates is returned instead, which means mergeFrom leaves
        // this group unchanged for such an incoming group.
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public final int getId() {
        return this.id_;
    }

    public final GroupMembers getMembers() {
        GroupMembers groupMembers = this.members_;
        // An absent members field reads as the default instance, so callers need no null check.
        return groupMembers == null ? GroupMembers.getDefaultInstance() : groupMembers;
    }

    public final String getName() {
        return this.name_;
    }

    // A full update replaces every field; an update copies only the fields that are present in the other group.
    public final void mergeFrom(Group other) {
        // Each field and its presence bit are taken from other, so fields absent there become
        // absent here too; object fields such as members_ end up referring to the same objects as
        // other.
        if (other.getAction() == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // -2 has every bit set except bit 0, so this clears only action's presence; for
                // example, mask 7 becomes 6. Each later pair follows the same pattern with the
                // next bit.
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
            this.members_ = other.members_;
            if ((other.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.language_ = other.language_;
            if ((other.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.currentGroupHours_ = other.currentGroupHours_;
            if ((other.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.overrideExpiresAt_ = other.overrideExpiresAt_;
            if ((other.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.openedHoursOperator_ = other.openedHoursOperator_;
            if ((other.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.breakTimeOperator_ = other.breakTimeOperator_;
            if ((other.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.closedHoursOperator_ = other.closedHoursOperator_;
            if ((other.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
            this.customOperator_ = other.customOperator_;
            if ((other.bitField0_ & 1024) != 0) {
                this.bitField0_ |= 1024;
            } else {
                this.bitField0_ &= -1025;
            }
            this.openedHoursPrompt_ = other.openedHoursPrompt_;
            if ((other.bitField0_ & 2048) != 0) {
                this.bitField0_ |= 2048;
            } else {
                this.bitField0_ &= -2049;
            }
            this.closedHoursPrompt_ = other.closedHoursPrompt_;
            if ((other.bitField0_ & 4096) != 0) {
                this.bitField0_ |= 4096;
            } else {
                this.bitField0_ &= -4097;
            }
            this.breakTimePrompt_ = other.breakTimePrompt_;
            if ((other.bitField0_ & 8192) != 0) {
                this.bitField0_ |= 8192;
            } else {
                this.bitField0_ &= -8193;
            }
            this.customPrompt_ = other.customPrompt_;
            if ((other.bitField0_ & 16384) != 0) {
                this.bitField0_ |= 16384;
            } else {
                this.bitField0_ &= -16385;
            }
            this.disableCustomPrompt_ = other.disableCustomPrompt_;
            if ((other.bitField0_ & 32768) != 0) {
                this.bitField0_ |= 32768;
            } else {
                this.bitField0_ &= -32769;
            }
            this.disableOpenedHoursPrompt_ = other.disableOpenedHoursPrompt_;
            if ((other.bitField0_ & 65536) != 0) {
                this.bitField0_ |= 65536;
            } else {
                this.bitField0_ &= -65537;
            }
            this.disableClosedHoursPrompt_ = other.disableClosedHoursPrompt_;
            if ((other.bitField0_ & 131072) != 0) {
                this.bitField0_ |= 131072;
            } else {
                this.bitField0_ &= -131073;
            }
            this.disableBreakTimePrompt_ = other.disableBreakTimePrompt_;
            if ((other.bitField0_ & 262144) != 0) {
                this.bitField0_ |= 262144;
            } else {
                this.bitField0_ &= -262145;
            }
            this.allowCallService_ = other.allowCallService_;
            if ((other.bitField0_ & 524288) != 0) {
                this.bitField0_ |= 524288;
                // Last field of the full copy; the method ends here.
                return;
            } else {
                this.bitField0_ &= -524289;
                return;
            }
        }
        // Only fields whose bit is set in other are copied and marked present here, and no bit is
        // ever cleared, so absent fields keep their current values. For example, an incoming mask
        // of 6 changes only id_ and name_. Any action other than FullUpdate or Updated does
        // nothing.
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
                // Members are the one field merged rather than replaced: an existing value absorbs
                // the incoming one through mergeMembers, while a missing one simply takes other's
                // object.
                GroupMembers groupMembers = this.members_;
                if (groupMembers == null) {
                    this.members_ = other.members_;
                } else {
                    groupMembers.mergeMembers(other.members_);
                }
                this.bitField0_ |= 8;
            }
            if ((other.bitField0_ & 16) != 0) {
                this.language_ = other.language_;
                this.bitField0_ |= 16;
            }
            if ((other.bitField0_ & 32) != 0) {
                this.currentGroupHours_ = other.currentGroupHours_;
                this.bitField0_ |= 32;
            }
            if ((other.bitField0_ & 64) != 0) {
                this.overrideExpiresAt_ = other.overrideExpiresAt_;
                this.bitField0_ |= 64;
            }
            if ((other.bitField0_ & 128) != 0) {
                this.openedHoursOperator_ = other.openedHoursOperator_;
                this.bitField0_ |= 128;
            }
            if ((other.bitField0_ & 256) != 0) {
                this.breakTimeOperator_ = other.breakTimeOperator_;
                this.bitField0_ |= 256;
            }
            if ((other.bitField0_ & 512) != 0) {
                this.closedHoursOperator_ = other.closedHoursOperator_;
                this.bitField0_ |= 512;
            }
            if ((other.bitField0_ & 1024) != 0) {
                this.customOperator_ = other.customOperator_;
                this.bitField0_ |= 1024;
            }
            if ((other.bitField0_ & 2048) != 0) {
                this.openedHoursPrompt_ = other.openedHoursPrompt_;
                this.bitField0_ |= 2048;
            }
            if ((other.bitField0_ & 4096) != 0) {
                this.closedHoursPrompt_ = other.closedHoursPrompt_;
                this.bitField0_ |= 4096;
            }
            if ((other.bitField0_ & 8192) != 0) {
                this.breakTimePrompt_ = other.breakTimePrompt_;
                this.bitField0_ |= 8192;
            }
            if ((other.bitField0_ & 16384) != 0) {
                this.customPrompt_ = other.customPrompt_;
                this.bitField0_ |= 16384;
            }
            if ((other.bitField0_ & 32768) != 0) {
                this.disableCustomPrompt_ = other.disableCustomPrompt_;
                this.bitField0_ |= 32768;
            }
            if ((other.bitField0_ & 65536) != 0) {
                this.disableOpenedHoursPrompt_ = other.disableOpenedHoursPrompt_;
                this.bitField0_ |= 65536;
            }
            if ((other.bitField0_ & 131072) != 0) {
                this.disableClosedHoursPrompt_ = other.disableClosedHoursPrompt_;
                this.bitField0_ |= 131072;
            }
            if ((other.bitField0_ & 262144) != 0) {
                this.disableBreakTimePrompt_ = other.disableBreakTimePrompt_;
                this.bitField0_ |= 262144;
            }
            if ((other.bitField0_ & 524288) != 0) {
                this.allowCallService_ = other.allowCallService_;
                this.bitField0_ |= 524288;
            }
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Branches on the value StringFormatter.ordinal gives for the requested method number.
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Layout for RawMessageInfo: the mask name comes first, then field entries in
                // order, with each enum field followed by the verifier the runtime uses to check
                // its numbers.
                Object[] objectInfoFields = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "members_", "language_", "currentGroupHours_", GroupHoursMode.GroupHoursModeVerifier.INSTANCE, "overrideExpiresAt_", "openedHoursOperator_", "breakTimeOperator_", "closedHoursOperator_", "customOperator_", "openedHoursPrompt_", "closedHoursPrompt_", "breakTimePrompt_", "customPrompt_", "disableCustomPrompt_", "disableOpenedHoursPrompt_", "disableClosedHoursPrompt_", "disableBreakTimePrompt_", "allowCallService_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectInfoFields);
            case 3:
                // A fresh empty message, separate from the shared default instance.
                return new Group();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The unlocked read skips locking once PARSER exists, and the second read inside
                // the lock keeps two threads from each creating a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Group.class) {
                        Parser parser2 = PARSER;
                        parser = parser2;
                        if (parser2 == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any value outside 0 to 6 is unsupported.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Only passes the default instance to the runtime base class and adds no setters of its own.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements GroupOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    // The same action under the name the update handlers read.
    public ActionType getActionType() {
        return getAction();
    }
}
