/*
 * Models a group list message in protobuf-lite form: an action, a repeated list of Group entries,
 * and scalar fields for local-PBX origin, remote PBX, bridge number, connection, allowance, prefix
 * and voicemail code, each with a presence bit in bitField0_. The static block registers the
 * default instance that dynamicMethod uses for builders and for the lazily made parser.
 * mergeGroups, also reached through applyUpdate, either mirrors a FullUpdate message wholesale or
 * applies an Updated message. For an Updated message it edits items by id and copies only the
 * scalars whose presence bit is set. The isValid accessors read isAllowed and its bit.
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

public final class Groups extends GeneratedMessageLite implements GroupsOrBuilder {
    private static final Groups DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private String bridgeNumber_ = "";
    /**
     * Presence bits, as mergeGroups pairs them: 1 action, 2 fromLocalPbx, 4 remotePbx, 8
     * bridgeNumber, 16 isConnected, 32 isAllowed, 64 prefix and 128 vmailCode; the items list has
     * no bit.
     */
    private int bitField0_;
    private boolean fromLocalPbx_;
    private boolean isAllowed_;
    private boolean isConnected_;
    /**
     * Starts as the shared empty list, which is not mutable, so mergeGroups copies it before
     * clearing or refilling.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;
    private String prefix_ = "";
    private String remotePbx_ = "";
    private String vmailCode_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements GroupsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        Groups defaultInstance = new Groups();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Groups.class, defaultInstance);
    }

    public static Groups getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.format returns for i; any value without a case
        // throws UnsupportedOperationException.
        switch (StringFormatter.format(i)) {
            case 3:
                return new Groups();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 2:
                // Fields are listed by Java name; the ActionType verifier follows action_, and
                // Group.class follows items_ as the element type.
                Object[] fields = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", Group.class, "fromLocalPbx_", "remotePbx_", "bridgeNumber_", "isConnected_", "isAllowed_", "prefix_", "vmailCode_"};
                Groups defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", fields);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so at most one parser is created
                // even when several threads arrive at once.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Groups.class) {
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
        // Unknown numbers fall back to NoUpdates, which matches neither branch of mergeGroups, so
        // such a message changes nothing.
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    public String getBridgeNumber() {
        return this.bridgeNumber_;
    }

    public boolean getFromLocalPbx() {
        return this.fromLocalPbx_;
    }

    public boolean getIsAllowed() {
        return this.isAllowed_;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public int getGroupCount() {
        // Returns the same count as getItemsCount under a second name.
        return getItemsCount();
    }

    public Internal.ProtobufList<Group> getItemsList() {
        return this.items_;
    }

    public String getPrefix() {
        return this.prefix_;
    }

    public String getRemotePbx() {
        return this.remotePbx_;
    }

    public boolean hasIsConnected() {
        // Bit 16 is set when isConnected is present, whether its value is true or false.
        return (this.bitField0_ & 16) != 0;
    }

    // Applies a full replacement or an incremental update from another message.
    public void mergeGroups(Groups groups) {
        // A full update copies every scalar value unconditionally and then mirrors its presence
        // bit, so afterwards fields and bits match the other message. For example, bitField0_
        // 0b1111 merged with a message that carries only bits 1 and 4 ends as 0b0101.
        if (groups.getAction() == ActionType.FullUpdate) {
            this.action_ = groups.action_;
            if ((groups.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // Adopts the other message's list object itself rather than copying its entries.
            this.items_ = groups.items_;
            this.fromLocalPbx_ = groups.fromLocalPbx_;
            if ((groups.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                // -3 has every bit set except bit 2; each else branch here clears only the bit its
                // own field owns.
                this.bitField0_ &= -3;
            }
            this.remotePbx_ = groups.remotePbx_;
            if ((groups.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.bridgeNumber_ = groups.bridgeNumber_;
            if ((groups.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.isConnected_ = groups.isConnected_;
            if ((groups.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.isAllowed_ = groups.isAllowed_;
            if (groups.hasIsAllowed()) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.prefix_ = groups.prefix_;
            if ((groups.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.vmailCode_ = groups.vmailCode_;
            if ((groups.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
        } else if (groups.getAction() == ActionType.Updated) {
            // In this branch, bits and values are only raised, never cleared, so fields absent
            // from the update keep their current values.
            if ((groups.bitField0_ & 1) != 0) {
                this.action_ = groups.action_;
                this.bitField0_ |= 1;
            }
            if (groups.items_.size() > 0) {
                // Indexes the current groups by id; if ids repeat, the later entry wins and is the
                // only one kept after a rebuild.
                HashMap hashMap = new HashMap();
                Iterator iterator = this.items_.iterator();
                while (iterator.hasNext()) {
                    Group group = (Group) iterator.next();
                    hashMap.put(group.getId(), group);
                }
                // This stays true when every update either merged in place or had an ordinal
                // outside 1 to 4, and then the list keeps its object and order.
                boolean unchanged = true;
                Iterator updates = groups.items_.iterator();
                while (updates.hasNext()) {
                    Group update = (Group) updates.next();
                    int id = update.getId();
                    Group current = (Group) hashMap.get(id);
                    // Ordinals 1 to 3 add or update an entry, ordinal 4 removes it.
                    int i = update.getAction().ordinal();
                    if (i != 1 && i != 2 && i != 3) {
                        if (i != 4) {
                            continue;
                        }
                        // Removing an unknown id leaves the map as it was, but still forces a
                        // rebuild.
                        hashMap.remove(Integer.valueOf(id));
                    } else if (current != null) {
                        // The existing Group is changed in place, so the list already reflects the
                        // result.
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
                    // A list that is not mutable, such as the empty default or a parsed list, is
                    // swapped for a mutable copy before clear and addAll.
                    if (!((AbstractProtobufList) items).isMutable) {
                        items = GeneratedMessageLite.mutableCopy(items);
                        this.items_ = items;
                    }
                    items.clear();
                    // The refilled list follows HashMap iteration order, not the earlier order.
                    this.items_.addAll(hashMap.values());
                }
            }
            // Each scalar is copied together with its bit only when the update has that bit set;
            // for example, an update carrying only bit 4 changes remotePbx_ and nothing else.
            if ((groups.bitField0_ & 2) != 0) {
                this.fromLocalPbx_ = groups.fromLocalPbx_;
                this.bitField0_ |= 2;
            }
            if ((groups.bitField0_ & 4) != 0) {
                this.remotePbx_ = groups.remotePbx_;
                this.bitField0_ |= 4;
            }
            if ((groups.bitField0_ & 8) != 0) {
                this.bridgeNumber_ = groups.bridgeNumber_;
                this.bitField0_ |= 8;
            }
            if ((groups.bitField0_ & 16) != 0) {
                this.isConnected_ = groups.isConnected_;
                this.bitField0_ |= 16;
            }
            if (groups.hasIsAllowed()) {
                this.isAllowed_ = groups.isAllowed_;
                this.bitField0_ |= 32;
            }
            if ((groups.bitField0_ & 64) != 0) {
                this.prefix_ = groups.prefix_;
                this.bitField0_ |= 64;
            }
            if ((groups.bitField0_ & 128) != 0) {
                this.vmailCode_ = groups.vmailCode_;
                this.bitField0_ |= 128;
            }
        }
    }

    // The same action under the name the update handlers read.
    public ActionType getActionType() {
        return getAction();
    }

    // Set when the isAllowed field came with the message (bit 32 in the parsed layout).
    public boolean hasIsAllowed() {
        return (this.bitField0_ & 32) != 0;
    }

    // A bridge's groups are valid while the bridge is allowed.
    public boolean hasIsValid() {
        return hasIsAllowed();
    }

    /**
     * Returns the isAllowed value directly, without checking its presence bit.
     */
    public boolean getIsValid() {
        return getIsAllowed();
    }

    /**
     * Runs mergeGroups as is, so the incoming message's action decides between a full update, an
     * incremental update or no change.
     */
    public void applyUpdate(Groups groups) {
        mergeGroups(groups);
    }
}
