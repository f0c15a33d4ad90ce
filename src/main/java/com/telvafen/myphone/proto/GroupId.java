/*
 * Holds one group entry as a protobuf-lite message: a numeric id, name, role name, number, a set
 * of permission and visibility flags, a group-hours mode, an override expiry time and an action
 * code. A single static default instance is registered with the protobuf runtime when the class
 * loads. That instance backs the builder, the reflection info and the lazily built parser that
 * dynamicMethod hands out. mergeFrom applies another entry onto this one as either a full
 * replacement or a partial update, chosen by the other entry's action, and keeps bitField0_ in
 * step so later merges know which fields were set.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class GroupId extends GeneratedMessageLite implements GroupIdOrBuilder {
    /**
     * Shared empty message created once in the static block; the Builder, the reflection info and
     * the parser all start from it.
     */
    private static final GroupId DEFAULT_INSTANCE;
    /**
     * Created on first request in dynamicMethod; volatile so a thread that sees it non-null also
     * sees a fully built parser.
     */
    private static volatile Parser PARSER;
    private int action_;
    private boolean allowChangePresence_;
    private boolean allowToManageCompanyBook_;
    private boolean assignClearOperations_;
    /**
     * Presence bits, one per field in the order mergeFrom walks them: 1 action, 2 id, 4 name, 8
     * allowChangePresence, doubling through to 32768 for currentGroupHours and 65536 for
     * overrideExpiresAt.
     */
    private int bitField0_;
    private boolean canSeeGroupRecordings_;
    /**
     * Kept as a raw number; the reflection info pairs it with the GroupHoursMode verifier.
     */
    private int currentGroupHours_;
    private int id_;
    private boolean isPrimaryGroup_;
    private DateTime overrideExpiresAt_;
    private boolean performOperations_;
    private boolean showGroupCalls_;
    private boolean showGroupMembers_;
    private boolean showMyCalls_;
    private boolean showMyPresence_;
    private String name_ = "";
    private String roleName_ = "";
    private String number_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements GroupIdOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        GroupId defaultInstance = new GroupId();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GroupId.class, defaultInstance);
    }

    /**
     * A stored number with no matching constant reads as NoUpdates, so an entry with an unknown
     * code is skipped by mergeFrom.
     */
    public final ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public final boolean getAllowToManageCompanyBook() {
        return this.allowToManageCompanyBook_;
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean getIsPrimaryGroup() {
        return this.isPrimaryGroup_;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean getShowGroupMembers() {
        return this.showGroupMembers_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The runtime's method code is first turned into a case index by StringFormatter.ordinal;
        // any index outside 0 to 6 throws.
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names must stay in step with the message layout the runtime reads, with
                // each enum verifier placed right after the enum field it checks, so reordering
                // entries breaks parsing.
                Object[] objArr = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "allowChangePresence_", "showGroupMembers_", "showGroupCalls_", "showMyPresence_", "showMyCalls_", "performOperations_", "assignClearOperations_", "allowToManageCompanyBook_", "roleName_", "number_", "isPrimaryGroup_", "canSeeGroupRecordings_", "currentGroupHours_", GroupHoursMode.GroupHoursModeVerifier.INSTANCE, "overrideExpiresAt_"};
                GroupId groupId = DEFAULT_INSTANCE;
                return new RawMessageInfo(groupId, "", objArr);
            case 3:
                return new GroupId();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: read once without the lock, then re-read under the class
                // lock so only one parser is ever published.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GroupId.class) {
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
     * Merges in another entry according to its action. FullUpdate copies every field and mirrors
     * every presence bit, so a field unset in other becomes unset here while its value is still
     * copied. Updated copies only fields whose bit is set in other and only ever sets bits here.
     * Any other action, including an unknown number, leaves this entry untouched.
     */
    public final void mergeFrom(GroupId other) {
        ActionType forNumber = ActionType.forNumber(other.action_);
        // Unknown action numbers fall back to NoUpdates here, the same way getAction maps them.
        if ((forNumber != null ? forNumber : ActionType.NoUpdates) == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // -2 is every bit except 1, so this clears only the action bit; each later
                // negative mask clears just its own bit the same way.
                this.bitField0_ &= -2;
            }
            this.id_ = other.id_;
            if ((other.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            // Strings and the DateTime are assigned by reference, so this entry and other point to
            // the same objects afterwards.
            this.name_ = other.name_;
            if ((other.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.allowChangePresence_ = other.allowChangePresence_;
            if ((other.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.showGroupMembers_ = other.showGroupMembers_;
            if ((other.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.showGroupCalls_ = other.showGroupCalls_;
            if ((other.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.showMyPresence_ = other.showMyPresence_;
            if ((other.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.showMyCalls_ = other.showMyCalls_;
            if ((other.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.performOperations_ = other.performOperations_;
            if ((other.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.assignClearOperations_ = other.assignClearOperations_;
            if ((other.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
            this.allowToManageCompanyBook_ = other.allowToManageCompanyBook_;
            if ((other.bitField0_ & 1024) != 0) {
                this.bitField0_ |= 1024;
            } else {
                this.bitField0_ &= -1025;
            }
            this.roleName_ = other.roleName_;
            if ((other.bitField0_ & 2048) != 0) {
                this.bitField0_ |= 2048;
            } else {
                this.bitField0_ &= -2049;
            }
            this.number_ = other.number_;
            if ((other.bitField0_ & 4096) != 0) {
                this.bitField0_ |= 4096;
            } else {
                this.bitField0_ &= -4097;
            }
            this.isPrimaryGroup_ = other.isPrimaryGroup_;
            if ((other.bitField0_ & 8192) != 0) {
                this.bitField0_ |= 8192;
            } else {
                this.bitField0_ &= -8193;
            }
            this.canSeeGroupRecordings_ = other.canSeeGroupRecordings_;
            if ((other.bitField0_ & 16384) != 0) {
                this.bitField0_ |= 16384;
            } else {
                this.bitField0_ &= -16385;
            }
            this.currentGroupHours_ = other.currentGroupHours_;
            if ((other.bitField0_ & 32768) != 0) {
                this.bitField0_ = 32768 | this.bitField0_;
            } else {
                this.bitField0_ &= -32769;
            }
            this.overrideExpiresAt_ = other.overrideExpiresAt_;
            if ((other.bitField0_ & 65536) != 0) {
                this.bitField0_ |= 65536;
            } else {
                this.bitField0_ &= -65537;
            }
        } else {
            // Partial update, for example other.bitField0_ = 6 copies id (bit 2) and name (bit 4)
            // and leaves every other field and bit as it was.
            if (other.getAction() == ActionType.Updated) {
                if ((other.bitField0_ & 1) != 0) {
                    // action_ is taken from other only when its bit is set, so after this merge
                    // the entry may itself carry Updated.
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
                    this.allowChangePresence_ = other.allowChangePresence_;
                    this.bitField0_ |= 8;
                }
                if ((other.bitField0_ & 16) != 0) {
                    this.showGroupMembers_ = other.showGroupMembers_;
                    this.bitField0_ |= 16;
                }
                if ((other.bitField0_ & 32) != 0) {
                    this.showGroupCalls_ = other.showGroupCalls_;
                    this.bitField0_ |= 32;
                }
                if ((other.bitField0_ & 64) != 0) {
                    this.showMyPresence_ = other.showMyPresence_;
                    this.bitField0_ |= 64;
                }
                if ((other.bitField0_ & 128) != 0) {
                    this.showMyCalls_ = other.showMyCalls_;
                    this.bitField0_ |= 128;
                }
                if ((other.bitField0_ & 256) != 0) {
                    this.performOperations_ = other.performOperations_;
                    this.bitField0_ |= 256;
                }
                if ((other.bitField0_ & 512) != 0) {
                    this.assignClearOperations_ = other.assignClearOperations_;
                    this.bitField0_ |= 512;
                }
                if ((other.bitField0_ & 1024) != 0) {
                    this.allowToManageCompanyBook_ = other.allowToManageCompanyBook_;
                    this.bitField0_ |= 1024;
                }
                if ((other.bitField0_ & 2048) != 0) {
                    this.roleName_ = other.roleName_;
                    this.bitField0_ |= 2048;
                }
                if ((other.bitField0_ & 4096) != 0) {
                    this.number_ = other.number_;
                    this.bitField0_ |= 4096;
                }
                if ((other.bitField0_ & 8192) != 0) {
                    this.isPrimaryGroup_ = other.isPrimaryGroup_;
                    this.bitField0_ |= 8192;
                }
                if ((other.bitField0_ & 16384) != 0) {
                    this.canSeeGroupRecordings_ = other.canSeeGroupRecordings_;
                    this.bitField0_ |= 16384;
                }
                if ((other.bitField0_ & 32768) != 0) {
                    this.currentGroupHours_ = other.currentGroupHours_;
                    this.bitField0_ |= 32768;
                }
                if ((other.bitField0_ & 65536) != 0) {
                    this.overrideExpiresAt_ = other.overrideExpiresAt_;
                    this.bitField0_ |= 65536;
                    return;
                }
                return;
            }
            return;
        }
    }
}
