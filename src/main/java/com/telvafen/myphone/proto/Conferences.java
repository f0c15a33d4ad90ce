/*
 * Holds a protobuf-lite message made of an action code, a presence bit and a list of
 * ConferenceState items, and merges incoming messages into it. A static block builds one shared
 * default instance and registers it with GeneratedMessageLite. dynamicMethod gives the runtime
 * that instance, a field schema, new instances, builders and a lazily built parser. mergeFrom
 * carries the main logic: a FullUpdate replaces the whole state, while an Updated message patches
 * items by id, merging, inserting or removing them. Any other action value leaves this message
 * untouched.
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

public final class Conferences extends GeneratedMessageLite implements ConferencesOrBuilder
{
    /**
     * Set once in the static block and used as the template for builders, the parser and the
     * schema.
     */
    private static final Conferences DEFAULT_INSTANCE;
    /**
     * Built on first request in dynamicMethod; volatile so that the double-checked lock publishes
     * a fully constructed parser.
     */
    private static volatile Parser PARSER;
    /**
     * Raw action number, which may be one ActionType does not know; getAction maps that case to
     * NoUpdates.
     */
    private int action_;
    /**
     * Bit 0 records whether action_ was set.
     */
    private int bitField0_;
    /**
     * Starts as the shared immutable empty list, so mergeFrom must copy it before changing it.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    static {
        final Conferences defaultInstance = new Conferences();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Conferences.class, defaultInstance);
    }

    public static Conferences getDefaultInstance() {
        return Conferences.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int i) {
        // The selector goes through StringFormatter.ordinal first. Case 2 lists the field names,
        // the ActionType verifier and the item class in the order the runtime reads them.
        switch (StringFormatter.ordinal(i)) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(Conferences.DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", ConferenceState.class });
            }
            case 3: {
                return new Conferences();
            }
            case 4: {
                return new Builder(Conferences.DEFAULT_INSTANCE);
            }
            case 5: {
                return Conferences.DEFAULT_INSTANCE;
            }
            case 6: {
                // The unlocked read skips the lock once a parser exists, and the second read
                // inside the lock stops two threads from each building one.
                final Parser parser = Conferences.PARSER;
                Parser parser2;
                if ((parser2 = parser) == null) {
                    synchronized (Conferences.class) {
                        Parser parser3;
                        if ((parser3 = Conferences.PARSER) == null) {
                            parser3 = (Conferences.PARSER = new DefaultInstanceBasedParser(Conferences.DEFAULT_INSTANCE));
                        }
                        parser2 = parser3;
                    }
                }
                return parser2;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final ActionType getAction() {
        final int action = this.action_;
        ActionType action2;
        // forNumber gives null for an unrecognized number, so this method never returns null.
        if ((action2 = ActionType.forNumber(action)) == null) {
            action2 = ActionType.NoUpdates;
        }
        return action2;
    }

    public final Internal.ProtobufList getItems() {
        return this.items_;
    }

    public final Internal.ProtobufList<ConferenceState> getItemsList() {
        return this.items_;
    }

    public final void mergeFrom(final Conferences conferences) {
        // A full update takes the sender's action, presence bit and item list reference as they
        // are.
        if (conferences.getAction() == ActionType.FullUpdate) {
            this.action_ = conferences.action_;
            if ((conferences.bitField0_ & 0x1) != 0x0) {
                this.bitField0_ |= 0x1;
            }
            else {
                // -2 is ~1, so this clears only bit 0.
                this.bitField0_ &= -2;
            }
            this.items_ = conferences.items_;
        }
        else if (conferences.getAction() == ActionType.Updated) {
            // The action is copied only when the sender marked it present; otherwise the current
            // action stays.
            if ((conferences.bitField0_ & 0x1) != 0x0) {
                this.action_ = conferences.action_;
                this.bitField0_ |= 0x1;
            }
            // With no item changes there is nothing to rebuild.
            if (conferences.items_.size() <= 0) {
                return;
            }
            // Index the current items by id, then apply each incoming change to that index.
            final HashMap hashMap = new HashMap();
            for (final ConferenceState state : (Iterable<ConferenceState>) this.items_) {
                hashMap.put(state.getId(), state);
            }
            final Iterator<ConferenceState> iterator = (Iterator<ConferenceState>)conferences.items_.iterator();
            // Stays true while updates only merge into existing items, because those objects are
            // changed in place and are already in the current list.
            boolean unchanged = true;
            while (iterator.hasNext()) {
                final ConferenceState myUpdate = iterator.next();
                final int id = myUpdate.getId();
                final ConferenceState existing = (ConferenceState) hashMap.get(id);
                // Ordinals 1 to 3 upsert an item, ordinal 4 deletes one, and any other ordinal is
                // skipped. Example: current ids 1 and 2 plus updates (id 2, ordinal 4) and (id 3,
                // ordinal 1) leave ids 1 and 3.
                final int ordinal = myUpdate.getAction().ordinal();
                if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    if (ordinal != 4) {
                        continue;
                    }
                    // Removing an id that is absent still counts as a change and forces a rebuild.
                    hashMap.remove(id);
                }
                else {
                    if (existing != null) {
                        existing.mergeFrom(myUpdate);
                        continue;
                    }
                    // An unknown id is stored as the incoming object itself.
                    hashMap.put(id, myUpdate);
                }
                unchanged = false;
            }
            if (!unchanged) {
                final Internal.ProtobufList items_ = this.items_;
                // The list may be the shared empty list or one taken from another message, so it
                // is copied before clear and addAll.
                if (!((AbstractProtobufList)items_).isMutable) {
                    this.items_ = GeneratedMessageLite.mutableCopy(items_);
                }
                this.items_.clear();
                // Items come back in HashMap iteration order, so the previous list order is not
                // kept.
                this.items_.addAll(hashMap.values());
            }
        }
    }

    /**
     * Seeded with the default instance; adds no behavior of its own.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements ConferencesOrBuilder
    {
        public Builder(final GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
