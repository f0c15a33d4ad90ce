/*
 * Holds a list of push subscriptions plus one action code for the whole list, on the protobuf lite
 * runtime. The static helpers set the action (raising presence bit 1) or append to the list,
 * copying it first when it is immutable. mergeFrom applies another message to this one. A
 * FullUpdate takes the other list as it is. An Updated one is matched by subscription id against
 * the current items, merging, adding or removing entries, and the list is rebuilt only when its
 * membership changed.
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

public final class PushSubscriptions extends GeneratedMessageLite implements PushSubscriptionsOrBuilder {
    private static volatile Parser PARSER;
    private static final PushSubscriptions DEFAULT_INSTANCE;
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared immutable empty list, so each method that changes the list in place
     * first swaps in a mutable copy.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements PushSubscriptionsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        PushSubscriptions pushSubscriptions = new PushSubscriptions();
        DEFAULT_INSTANCE = pushSubscriptions;
        GeneratedMessageLite.registerDefaultInstance(PushSubscriptions.class, pushSubscriptions);
    }

    private PushSubscriptions() {
    }

    public static void addItems(PushSubscriptions subscriptions, PushSubscription value) {
        Internal.ProtobufList mutableCopy = subscriptions.items_;
        // Adding to an immutable list, such as the initial empty one, would throw, so a mutable
        // copy replaces it first.
        if (!((AbstractProtobufList) mutableCopy).isMutable) {
            subscriptions.items_ = GeneratedMessageLite.mutableCopy(mutableCopy);
        }
        subscriptions.items_.add(value);
    }

    public static void setActionUpdated(PushSubscriptions subscriptions) {
        ActionType type = ActionType.Updated;
        subscriptions.action_ = type.getNumber();
        subscriptions.bitField0_ |= 1;
    }

    // The names that the push update task writes the list by: an update (action Updated) that carries
    // the changed subscriptions, as the older controller's unsubscribe request did.
    public static void clearItems(PushSubscriptions subscriptions) {
        setActionUpdated(subscriptions);
    }

    public static void addItem(PushSubscriptions subscriptions, PushSubscription value) {
        addItems(subscriptions, value);
    }

    public static PushSubscriptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        // Uses the same index dispatch as PushSubscription; index 2 lists the action with its enum
        // verifier and the repeated items_ of type PushSubscription.
        int i = StringFormatter.ordinal(method);
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 1) {
            return null;
        }
        if (i == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", PushSubscription.class});
        }
        if (i == 3) {
            return new PushSubscriptions();
        }
        if (i == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked locking on the class keeps the parser to a single instance.
        Parser earlierVersion = PARSER;
        if (earlierVersion == null) {
            synchronized (PushSubscriptions.class) {
                earlierVersion = PARSER;
                if (earlierVersion == null) {
                    earlierVersion = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = earlierVersion;
                }
            }
        }
        return earlierVersion;
    }

    public final Internal.ProtobufList getItems() {
        return this.items_;
    }

    public final void mergeFrom(PushSubscriptions from) {
        // An action number that forNumber returns null for counts as NoUpdates, so that source
        // falls through both branches and leaves this message untouched.
        ActionType it = ActionType.forNumber(from.action_);
        ActionType actionType = it == null ? ActionType.NoUpdates : it;
        if (actionType == ActionType.FullUpdate) {
            this.action_ = from.action_;
            if ((from.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // Takes the source's list object itself, so both messages then share it, and no
            // per-item merge happens.
            this.items_ = from.items_;
            return;
        }
        ActionType it2 = ActionType.forNumber(from.action_);
        ActionType actionType2 = it2 == null ? ActionType.NoUpdates : it2;
        if (actionType2 == ActionType.Updated) {
            if ((from.bitField0_ & 1) != 0) {
                this.action_ = from.action_;
                this.bitField0_ |= 1;
            }
            Internal.ProtobufList fromItems = from.items_;
            // An empty source list changes only the action.
            if (fromItems.size() > 0) {
                // Indexes the current items by id; if two items share an id, the later one wins,
                // and a rebuild keeps only that one.
                HashMap mHashMap = new HashMap();
                for (PushSubscription subscription : (Iterable<PushSubscription>) this.items_) {
                    mHashMap.put(subscription.getId(), subscription);
                }
                boolean unchanged = true;
                for (PushSubscription subscription : (Iterable<PushSubscription>) fromItems) {
                    int id = subscription.getId();
                    PushSubscription existing = (PushSubscription) mHashMap.get(Integer.valueOf(id));
                    // The incoming subscription's own action decides the step: ordinals 1 to 3
                    // merge into or add to the map, ordinal 4 removes the id, and any other
                    // ordinal is skipped without marking a change.
                    int i = subscription.getActionType().ordinal();
                    if (i == 1 || i == 2 || i == 3) {
                        if (existing != null) {
                            // Merged in place, so the list itself needs no rebuild
                            existing.mergeFrom(subscription);
                            continue;
                        }
                        // Adding a new id and removing an id are the only steps that make a
                        // rebuild necessary.
                        mHashMap.put(Integer.valueOf(id), subscription);
                    } else if (i == 4) {
                        mHashMap.remove(Integer.valueOf(id));
                    } else {
                        continue;
                    }
                    unchanged = false;
                }
                // For example, with current ids 1 and 2 and a source holding id 2 at ordinal 4 and
                // id 3 at ordinal 1, the map ends with ids 1 and 3, so the list is rebuilt with
                // those two.
                if (!unchanged) {
                    Internal.ProtobufList mutableCopy = this.items_;
                    if (!((AbstractProtobufList) mutableCopy).isMutable) {
                        this.items_ = GeneratedMessageLite.mutableCopy(mutableCopy);
                    }
                    this.items_.clear();
                    Internal.ProtobufList mutableCopy2 = this.items_;
                    // The new order follows HashMap iteration, not the previous list order or the
                    // source order.
                    mutableCopy2.addAll(mHashMap.values());
                }
            }
        }
    }

    /** The subscriptions, as the Kotlin callers read them (itemsList). */
    @SuppressWarnings("unchecked")
    public final java.util.List<PushSubscription> getItemsList() {
        // Returns items_ itself under a typed view, without copying.
        return (java.util.List<PushSubscription>) (java.util.List<?>) getItems();
    }
}
