package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.b_2;
import C5.s_2;
import C5.t_2;

import java.util.HashMap;

import util.EnumUtil;

public final class GroupIds extends t_2 implements GroupIdsOrBuilder {
    private static final GroupIds DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int action_;
    private int bitField0_;
    private B_2 items_ = X_2.X;

    public static final class Builder extends C5.r_2 implements GroupIdsOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        GroupIds defaultInstance = new GroupIds();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(GroupIds.class, defaultInstance);
    }

    public static GroupIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final B_2 getItems() {
        return this.items_;
    }

    @Override
    public final Object d(int method) {
        switch (EnumUtil.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"bitField0_", "action_", ActionType.ActionTypeVerifier.INSTANCE, "items_", GroupId.class};
                GroupIds groupIds = DEFAULT_INSTANCE;
                return new Y_2(groupIds, "", objArr);
            case 3:
                return new GroupIds();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (GroupIds.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final void mergeFrom(GroupIds other) {
        ActionType forNumber = ActionType.forNumber(other.action_);
        ActionType actionType = ActionType.NoUpdates;
        if (forNumber == null) {
            forNumber = actionType;
        }
        if (forNumber == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            this.items_ = other.items_;
            return;
        }
        ActionType forNumber2 = ActionType.forNumber(other.action_);
        if (forNumber2 == null) {
            forNumber2 = actionType;
        }
        if (forNumber2 == ActionType.Updated) {
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = other.action_;
                this.bitField0_ |= 1;
            }
            if (other.items_.size() > 0) {
                HashMap hashMap = new HashMap();
                for (GroupId item : (Iterable<GroupId>) this.items_) {
                    hashMap.put(Integer.valueOf(item.getId()), item);
                }
                boolean unchanged = true;
                for (GroupId update : (Iterable<GroupId>) other.items_) {
                    int id = update.getId();
                    GroupId existing = (GroupId) hashMap.get(Integer.valueOf(id));
                    int ordinal = update.getAction().ordinal();
                    // ordinals 1 to 3 add or merge the item, 4 removes it, others are ignored
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        if (ordinal != 4) {
                            continue;
                        }
                        hashMap.remove(Integer.valueOf(id));
                    } else {
                        if (existing != null) {
                            existing.mergeFrom(update);
                            continue;
                        }
                        hashMap.put(Integer.valueOf(id), update);
                    }
                    unchanged = false;
                }
                if (!unchanged) {
                    if (!((b_2) this.items_).i) {
                        this.items_ = t_2.k(this.items_);
                    }
                    this.items_.clear();
                    this.items_.addAll(hashMap.values());
                }
            }
        }
    }
}
