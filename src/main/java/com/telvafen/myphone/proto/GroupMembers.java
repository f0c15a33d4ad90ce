/*
 * Models a member list message in protobuf-lite form, made of an action value, a presence bit
 * field and a repeated list of GroupMember entries. The static block registers one default
 * instance. dynamicMethod hands that instance out as the prototype for builders and for the lazily
 * created parser. mergeMembers folds another message into this one. A FullUpdate replaces the
 * action and adopts the other list. An Updated message edits entries by id through a HashMap and
 * rebuilds the list only when an entry was added or removed.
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
import java.util.Iterator;

import util.StringFormatter;

public final class GroupMembers extends GeneratedMessageLite implements GroupMembersOrBuilder {
    private static final GroupMembers DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Raw action number; getAction maps it to ActionType, and bit 1 of bitField0_ marks it
     * present.
     */
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared empty list, which is not mutable, so mergeMembers makes a mutable copy
     * before clearing or refilling.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements GroupMembersOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        GroupMembers defaultInstance = new GroupMembers();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GroupMembers.class, defaultInstance);
    }

    public static GroupMembers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.format returns for i; any value without a case
        // throws UnsupportedOperationException.
        switch (StringFormatter.format(i)) {
            case 3:
                return new GroupMembers();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 2:
                // Fields are listed by Java name; the ActionType verifier follows action_ and
                // GroupMember.class follows items_ as the element type of the repeated field.
                Object[] fields = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", GroupMember.class};
                GroupMembers defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", fields);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock keeps two threads from each creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GroupMembers.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ActionType getAction() {
        ActionType forNumber = ActionType.forNumber(this.action_);
        // An unrecognised number comes back as NoUpdates, so mergeMembers leaves this message
        // unchanged when given such a message.
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public Internal.ProtobufList<GroupMember> getItemsList() {
        return this.items_;
    }

    // Applies a full replacement or an incremental update from another message.
    public void mergeMembers(GroupMembers groupMembers) {
        // A full update copies the action and mirrors bit 1, then assigns the other message's list
        // object directly instead of copying its entries.
        if (groupMembers.getAction() == ActionType.FullUpdate) {
            this.action_ = groupMembers.action_;
            if ((groupMembers.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // -2 has every bit set except bit 1, so this clears only action presence; for
                // example, 3 becomes 2.
                this.bitField0_ &= -2;
            }
            this.items_ = groupMembers.items_;
        } else if (groupMembers.getAction() == ActionType.Updated) {
            // Here bit 1 is only ever raised, never cleared, so an update without an action keeps
            // the current one.
            if ((groupMembers.bitField0_ & 1) != 0) {
                this.action_ = groupMembers.action_;
                this.bitField0_ |= 1;
            }
            if (groupMembers.items_.size() > 0) {
                // Indexes the current entries by id; if two entries share an id, the later one
                // wins and is the only one kept after a rebuild.
                HashMap hashMap = new HashMap();
                Iterator iterator = this.items_.iterator();
                while (iterator.hasNext()) {
                    GroupMember groupMember = (GroupMember) iterator.next();
                    hashMap.put(groupMember.getId(), groupMember);
                }
                // This stays true when every update either merged into an existing entry or had an
                // ordinal outside 1 to 4; in that case the list is not rebuilt.
                boolean unchanged = true;
                Iterator updates = groupMembers.items_.iterator();
                while (updates.hasNext()) {
                    GroupMember update = (GroupMember) updates.next();
                    int id = update.getId();
                    GroupMember current = (GroupMember) hashMap.get(id);
                    // Ordinals 1 to 3 add or update an entry, ordinal 4 removes it.
                    int i = update.getAction().ordinal();
                    if (i != 1 && i != 2 && i != 3) {
                        if (i != 4) {
                            continue;
                        }
                        // Removing an id that is not present leaves the map as it was, but still
                        // marks the list as changed.
                        hashMap.remove(Integer.valueOf(id));
                    } else if (current != null) {
                        // The existing object is changed in place, so the list already holds the
                        // result and needs no rebuild for it.
                        current.mergeFrom(update);
                        continue;
                    } else {
                        hashMap.put(id, update);
                    }
                    unchanged = false;
                }
                // Example: current ids are 5 and 7, and the updates are id 7 with ordinal 4 and id
                // 9 with ordinal 1. The map ends with ids 5 and 9, and the list is refilled with
                // those two entries.
                if (!unchanged) {
                    Internal.ProtobufList items = this.items_;
                    if (!((AbstractProtobufList) items).isMutable) {
                        items = GeneratedMessageLite.mutableCopy(items);
                        this.items_ = items;
                    }
                    items.clear();
                    // Entries come back in HashMap iteration order, so the rebuilt list need not
                    // keep its earlier order.
                    this.items_.addAll(hashMap.values());
                }
            }
        }
    }

    // The same action under the name the update handlers read.
    public ActionType getActionType() {
        return getAction();
    }
}
