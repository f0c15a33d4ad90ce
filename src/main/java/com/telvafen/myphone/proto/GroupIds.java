/*
 * Holds a list of group entries plus an action code as a protobuf-lite message, with the same
 * default-instance, builder, reflection-info and lazy-parser setup as the single entry type.
 * mergeFrom applies another list onto this one. A full update replaces the list outright, while an
 * incremental update matches items by id and adds, merges or removes them one at a time. getItems
 * and getItemsList both return the live list object, so the result of a merge shows through
 * either.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.HashMap;

import util.StringFormatter;

public final class GroupIds extends GeneratedMessageLite implements GroupIdsOrBuilder {
    private static final GroupIds DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared empty list, which mergeFrom treats as not mutable and swaps for a
     * mutable copy before editing.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements GroupIdsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        GroupIds defaultInstance = new GroupIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GroupIds.class, defaultInstance);
    }

    public static GroupIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Internal.ProtobufList getItems() {
        return this.items_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // items_ is paired with GroupId.class so the runtime knows the element type of the
                // repeated field.
                Object[] objArr = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", GroupId.class};
                GroupIds groupIds = DEFAULT_INSTANCE;
                return new RawMessageInfo(groupIds, "", objArr);
            case 3:
                return new GroupIds();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GroupIds.class) {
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
     * Action numbers with no matching constant count as NoUpdates, so such a merge changes
     * nothing.
     */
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
            // The whole list is taken from other by reference, replacing every item here.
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
            // An Updated message with no items only touches action_ and its bit.
            if (other.items_.size() > 0) {
                HashMap hashMap = new HashMap();
                for (GroupId item : (Iterable<GroupId>) this.items_) {
                    // Indexed by id; if two items here share an id, the later one wins and the
                    // earlier is dropped if the list is rebuilt.
                    hashMap.put(Integer.valueOf(item.getId()), item);
                }
                // Goes false only when an item is added or removed. An in-place merge changes an
                // object that is already in the list, so it needs no rebuild.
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
                        // Removing an id that is not present still marks the list as changed.
                        hashMap.remove(Integer.valueOf(id));
                    } else {
                        if (existing != null) {
                            existing.mergeFrom(update);
                            continue;
                        }
                        // The incoming object from other is stored itself, so both messages share
                        // it.
                        hashMap.put(Integer.valueOf(id), update);
                    }
                    unchanged = false;
                }
                if (!unchanged) {
                    // Copy-on-write: a list that is not mutable is replaced by a mutable copy
                    // before it is cleared.
                    if (!((AbstractProtobufList) this.items_).isMutable) {
                        this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                    }
                    this.items_.clear();
                    // Order now follows HashMap iteration, not the earlier order. Example: items
                    // with ids 1 and 2, then an update for id 2 with ordinal 4 and one for id 3
                    // with ordinal 1, gives a rebuilt list holding ids 1 and 3.
                    this.items_.addAll(hashMap.values());
                }
            }
        }
    }

    /** The group ids, typed. */
    @SuppressWarnings("unchecked")
    public final java.util.List<GroupId> getItemsList() {
        // Unchecked view of the same list object, not a copy; its elements are assumed to be
        // GroupId.
        return (java.util.List<GroupId>) (java.util.List<?>) this.items_;
    }
}
