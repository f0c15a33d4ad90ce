/*
 * Holds a list of Registration items together with an action, and merges incoming lists into it.
 * With a full-update action the incoming list replaces this one whole. With an updated action each
 * incoming item is matched by id, then merged into the existing item, added or removed according
 * to that item's own action. Any other action leaves the message unchanged. During an update the
 * items are keyed by id in a HashMap, so a rebuilt list follows the map's iteration order, not the
 * original order.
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

public final class Registrations extends GeneratedMessageLite implements RegistrationsOrBuilder {
    private static final Registrations DEFAULT_INSTANCE = new Registrations();
    /**
     * Raw ActionType number; mergeFrom reads a number with no constant as NoUpdates.
     */
    private int action_;
    /**
     * mergeFrom makes a mutable copy before editing whenever the list it holds is not mutable.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;
    private int bitField0_;
    private static volatile Parser PARSER;

    // register the shared default instance
    static {
        GeneratedMessageLite.registerDefaultInstance(Registrations.class, DEFAULT_INSTANCE);
    }

    public static Registrations getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** The registered devices. */
    public final java.util.List<Registration> getItemsList() {
        // Returns the field itself rather than a copy.
        return items_;
    }

    /**
     * Throws NullPointerException on a null source. Example: the current ids are 1 and 2, and the
     * update brings id 2 with ordinal 2, id 3 with ordinal 1 and id 1 with ordinal 4. Id 2 is
     * merged in place, id 3 is added and id 1 is removed, so the list is rebuilt to hold the items
     * with ids 2 and 3.
     */
    public final void mergeFrom(Registrations from) {
        ActionType action = ActionType.forNumber(from.action_);
        if (((action != null) ? action : ActionType.NoUpdates) == ActionType.FullUpdate) {
            action_ = from.action_;
            if ((from.bitField0_ & 1) != 0) {
                bitField0_ |= 1;
            } else {
                bitField0_ &= -2;
            }

            // Takes the source's list object itself, so both messages share one list afterward.
            items_ = from.items_;
        } else {
            ActionType updateAction = ActionType.forNumber(from.action_);
            // Any action other than Updated, including an unknown number, ends the merge here and
            // changes nothing.
            if (((updateAction != null) ? updateAction : ActionType.NoUpdates) != ActionType.Updated) {
                return;
            }

            // The action is copied only when the source's bit 1 is set; this branch never clears
            // the bit.
            if ((from.bitField0_ & 1) != 0) {
                action_ = from.action_;
                bitField0_ |= 1;
            }

            // An update that carries no items leaves the list as it was.
            if (from.items_.size() <= 0) {
                return;
            }

            // When ids repeat, a later item overwrites the earlier one in the map, so only the
            // last one survives if the list is rebuilt.
            HashMap<Integer, Registration> replaceWithItems = new HashMap<>();
            Iterator iterator = items_.iterator();

            while (iterator.hasNext()) {
                Registration item = (Registration) iterator.next();
                Integer key = item.getId();
                replaceWithItems.put(key, item);
            }

            iterator = from.items_.iterator();
            // Stays true while every incoming item is only merged into an existing one or has an
            // ordinal outside 1 to 4; the list is then left unrebuilt, because merges have already
            // changed the stored objects.
            boolean replaceItems = true;

            while (iterator.hasNext()) {
                Registration item = (Registration) iterator.next();
                int id = item.getId();
                Registration existing = replaceWithItems.get(id);

                // action ordinals 1-3 merge or add the item, ordinal 4 removes it
                int ordinal = item.getAction().ordinal();
                if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                    if (existing != null) {
                        // The object in the map is the one held in items_, so this merge shows in
                        // the list without a rebuild.
                        existing.mergeFrom(item);
                        continue;
                    }
                    // A new id is kept only in the map until the list is rebuilt from it below.
                    replaceWithItems.put(id, item);
                    replaceItems = false;
                } else if (ordinal == 4) {
                    Integer key = id;
                    // Removing an id that is not present leaves the map as it was but still forces
                    // a rebuild.
                    replaceWithItems.remove(key);
                    replaceItems = false;
                }
            }

            if (!replaceItems) {
                Internal.ProtobufList current = items_;
                // Copies the list first when it cannot be edited in place, so that clear and
                // addAll work on a mutable list.
                if (!((AbstractProtobufList) current).isMutable) {
                    items_ = GeneratedMessageLite.mutableCopy(current);
                }

                // The rebuilt order is whatever order the HashMap yields its values in.
                items_.clear();
                items_.addAll(replaceWithItems.values());
            }
        }
    }

    /**
     * StringFormatter.k maps the runtime's operation code to a case number; unmatched numbers
     * throw UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int methodId) {
        switch (StringFormatter.k(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Registration.class follows items_ as the element type of the repeated field.
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "action_",
                                ActionType.ActionTypeVerifier.instance,
                                "items_",
                                com.telvafen.myphone.proto.Registration.class
                        });
            case 3:
                return new Registrations();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily create the shared parser
                Parser parser = PARSER;
                // Checked again under the class lock, so only one parser is ever stored.
                if (parser == null) {
                    synchronized (Registrations.class) {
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
     * Wraps the given instance; it declares no setters of its own.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RegistrationsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }
}
