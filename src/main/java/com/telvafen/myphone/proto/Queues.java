/*
 * Holds a message with an action number, a presence bit for it and a list of QueueStat entries,
 * and merges an incoming Queues into this one by its action. A full update takes over the action,
 * its bit and the incoming list object itself. An incremental update indexes the current entries
 * by id in a HashMap, applies each incoming entry by that entry's own action, and rebuilds the
 * list only when entries were added or removed. The registered default instance and a lazily built
 * parser are static state shared by every instance.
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

public final class Queues extends GeneratedMessageLite implements QueuesOrBuilder {
    private static final Queues DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared empty list from the constructor; after a full-update merge it is the
     * same list object as the other message's.
     */
    private Internal.ProtobufList items_;

    static {
        Queues queues = new Queues();
        DEFAULT_INSTANCE = queues;
        GeneratedMessageLite.registerDefaultInstance(Queues.class, queues);
    }

    /**
     * Every instance, the default one included, starts with a non-null list, so mergeFrom can call
     * size and iterator without a null check.
     */
    public Queues() {
        Internal.ProtobufList r = ProtobufArrayList.EMPTY_LIST;
        items_ = r;
    }

    public static Queues getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        int k = StringFormatter.k(i);
        if (k == 0) return (byte) 1;
        if (k == 1) return null;
        if (k == 2) {
            // The array names the fields in order; the ActionType verifier follows action_, and
            // QueueStat.class follows items_ to give the list's element type.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", QueueStat.class});
        }
        if (k == 3) {
            return new Queues();
        }
        if (k == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (k == 5) {
            return DEFAULT_INSTANCE;
        }
        if (k != 6) {
            throw new UnsupportedOperationException();
        }

        // Double-checked locking: the volatile field is read once and rechecked under the class
        // lock, so only one parser is built and published.
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (Queues.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    /**
     * Numbers with no ActionType constant read as NoUpdates, which mergeFrom ignores.
     */
    public final ActionType getAction() {
        ActionType type = ActionType.forNumber(action_);
        return type == null ? ActionType.NoUpdates : type;
    }

    public final Internal.ProtobufList<QueueStat> getItemsList() {
        return items_;
    }

    public final void mergeFrom(Queues other) {
        Iterator it;

        if (other.getAction() == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }

            this.items_ = other.items_;
            return;
        }

        if (other.getAction() == ActionType.Updated) {
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = other.action_;
                this.bitField0_ |= 1;
            }

            // An incremental update with an empty item list changes only the action.
            if (other.items_.size() > 0) {
                // If several current entries share an id, only the last survives in the map; a
                // rebuilt list follows HashMap order, not the previous order.
                HashMap map = new HashMap();
                Iterator iterator = this.items_.iterator();
                while (iterator.hasNext()) {
                    QueueStat property = (QueueStat) iterator.next();
                    map.put(Integer.valueOf(property.getId()), property);
                }

                it = other.items_.iterator();
                // Entries merged in place leave the list as it is; it is rebuilt only when entries are added or removed.
                boolean unchanged = true;
                while (it.hasNext()) {
                    QueueStat update = (QueueStat) it.next();
                    int id = update.getId();
                    QueueStat existing = (QueueStat) map.get(Integer.valueOf(id));
                    // Ordinals 1, 2 and 3 merge into the entry with the same id, or add the update
                    // as a new entry; ordinal 4 drops the id; any other ordinal, such as 0, is
                    // ignored. For example, an update with id 7 and ordinal 2, when no entry 7
                    // exists, is added and forces a rebuild.
                    switch (update.getAction().ordinal()) {
                        case 1:
                        case 3: {
                            if (existing != null) {
                                existing.mergeFrom(update);
                            } else {
                                map.put(Integer.valueOf(id), update);
                                unchanged = false;
                            }
                            break;
                        }
                        case 2: {
                            if (existing != null) {
                                existing.mergeFrom(update);
                            } else {
                                map.put(Integer.valueOf(id), update);
                                unchanged = false;
                            }
                            break;
                        }
                        case 4: {
                            map.remove(Integer.valueOf(id));
                            unchanged = false;
                            break;
                        }
                    }
                }

                if (!unchanged) {
                    // Copy the list first when it cannot be modified.
                    if (!((AbstractProtobufList) this.items_).isMutable) {
                        this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                    }
                    this.items_.clear();
                    this.items_.addAll(map.values());
                }
            }
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements QueuesOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }
}
