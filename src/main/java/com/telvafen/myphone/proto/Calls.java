/*
 * Defines a protobuf-lite message that holds an ActionType number, a presence bit and a repeated
 * list of Call entries, and applies another Calls to it as a delta through mergeFrom. A FullUpdate
 * action replaces the action, the bit and the list outright. An Updated action copies the action
 * only when the incoming presence bit is set, then adds, merges or drops list entries by Call id.
 * Any other action, including a number with no ActionType, changes nothing. dynamicMethod gives
 * the runtime the registered default instance, new instances, builders, field metadata and a
 * parser created on first request.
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

public final class Calls extends GeneratedMessageLite
        implements CallsOrBuilder {
    private static final Calls DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    /**
     * Bit 1 records whether action_ is present; mergeFrom copies this bit together with action_.
     */
    private int bitField0_;
    /**
     * The list starts as the shared empty list, so mergeFrom checks isMutable and copies the list
     * before clearing it.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    static {
        DEFAULT_INSTANCE = new Calls();
        registerDefaultInstance(Calls.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder
            implements CallsOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", Call.class});
            case 3:
                return new Calls();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (Calls.class) {
                        if ((parser = PARSER) == null) {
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
     * An action_ number with no ActionType constant is read as NoUpdates, so an incoming message
     * like that leaves this one unchanged.
     */
    public final void mergeFrom(Calls calls) {
        ActionType type = ActionType.forNumber(calls.action_);
        if (type == null) {
            type = ActionType.NoUpdates;
        }
        if (type == ActionType.FullUpdate) {
            this.action_ = calls.action_;
            if ((calls.bitField0_ & 1) == 0) {
                this.bitField0_ &= -2;
            } else {
                this.bitField0_ |= 1;
            }
            // This assigns the incoming list object itself, so both messages then refer to the
            // same list.
            this.items_ = calls.items_;
            return;
        }
        ActionType updatedType = ActionType.forNumber(calls.action_);
        if (updatedType == null) {
            updatedType = ActionType.NoUpdates;
        }
        if (updatedType == ActionType.Updated) {
            if ((calls.bitField0_ & 1) != 0) {
                this.action_ = calls.action_;
                this.bitField0_ |= 1;
            }
            if (calls.items_.size() > 0) {
                // Keys the current entries by Call id; if two entries share an id, only the later
                // one survives a rebuild.
                HashMap hashMap = new HashMap();
                for (Call call : (Iterable<Call>) this.items_) {
                    hashMap.put(Integer.valueOf(call.getId()), call);
                }
                Iterator it = calls.items_.iterator();
                Internal.ProtobufList items = this.items_;
                boolean unchanged = true;
                while (it.hasNext()) {
                    Call update = (Call) it.next();
                    int id = update.getId();
                    Call existing = (Call) hashMap.get(Integer.valueOf(id));
                    // Ordinals 1 to 3 add or merge the entry, ordinal 4 removes its id, and any
                    // other ordinal is skipped without marking a change.
                    int ordinal = update.getAction().ordinal();
                    if (!(ordinal == 1 || ordinal == 2 || ordinal == 3)) {
                        if (ordinal != 4) {
                            continue;
                        }
                        // A removal marks a change even when the id was not in the map, which
                        // still forces a rebuild.
                        hashMap.remove(Integer.valueOf(id));
                    } else {
                        // Existing entries are merged in place and do not require rebuilding the list.
                        if (existing != null) {
                            existing.mergeFrom(update);
                            continue;
                        }
                        // A new id goes into the map, so a later update in the same batch with
                        // that id finds it and merges into it.
                        hashMap.put(Integer.valueOf(id), update);
                    }
                    unchanged = false;
                }
                // Example: with current ids {1, 2} and updates [id 2 with ordinal 4, id 3 with
                // ordinal 1], the map ends with 1 and 3, and the list is rebuilt from those two.
                if (!unchanged) {
                    Internal.ProtobufList current = this.items_;
                    if (!((AbstractProtobufList) current).isMutable) {
                        items = GeneratedMessageLite.mutableCopy(current);
                    }
                    this.items_ = items;
                    // The map was filled before this point, so clearing the list or its copy loses
                    // no entries.
                    items.clear();
                    // The rebuilt order follows HashMap iteration, not the order of either list.
                    items.addAll(hashMap.values());
                }
            }
        }
    }
}
