/*
 * Holds a conference's participant list together with the update action that came with it, and
 * merges incoming lists into a stored one. A full update replaces both the action and the list. A
 * partial update indexes the stored participants by id, then adds, merges or removes each incoming
 * one according to that entry's own action. It rebuilds the list only when an entry was added or
 * removed. The Builder sets the action and the presence bit that partial merges look for, and
 * ConferenceState calls mergeFrom for its nested participant lists.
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

public final class ConferenceParticipants extends GeneratedMessageLite implements ConferenceParticipantsOrBuilder {
    private static final ConferenceParticipants DEFAULT_INSTANCE = new ConferenceParticipants();
    private static volatile Parser PARSER = null;
    private int action_ = 0;
    private int bitField0_;
    /**
     * Starts as the shared empty list, which is not mutable, so mergeFrom copies it before
     * writing.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements ConferenceParticipantsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }

        /**
         * copyOnWrite runs before the write so that it lands on the builder's own message, not on
         * the shared default instance. Setting bit 1 as well is what makes a partial merge copy
         * this action. Example: newBuilder().setActionType(ActionType.Updated).build() yields an
         * empty list flagged Updated.
         */
        public final Builder setActionType(ActionType value) {
            copyOnWrite();
            ((ConferenceParticipants) instance).action_ = value.getNumber();
            ((ConferenceParticipants) instance).bitField0_ |= 1;
            return this;
        }

        @Override
        public ConferenceParticipants build() {
            return (ConferenceParticipants) super.build();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ConferenceParticipants.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts from the shared default instance, so building with no setters gives an empty list
     * with action number 0 and no presence bits.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * ConferenceState's getters return this when a nested list was never set, so their callers
     * never get null.
     */
    public static ConferenceParticipants getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Case 2 lays out the action with its verifier and the items list with its element class
        // ConferenceParticipant; the other cases match the participant message.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_",
                        ConferenceParticipant.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ConferenceParticipants();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConferenceParticipants.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final Internal.ProtobufList getItems() {
        return this.items_;
    }

    /**
     * An action number with no constant counts as NoUpdates, and such an update, like NoUpdates
     * itself, changes nothing.
     */
    public final void mergeFrom(ConferenceParticipants conferenceParticipants) {
        ActionType actionType;
        ActionType forNumber = ActionType.forNumber(conferenceParticipants.action_);
        if (forNumber == null) {
            forNumber = ActionType.NoUpdates;
        }
        if (forNumber == ActionType.FullUpdate) {
            this.action_ = conferenceParticipants.action_;
            if ((conferenceParticipants.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // The stored list becomes the source's list object itself, not a copy, so both
            // messages share it afterwards.
            this.items_ = conferenceParticipants.items_;
            return;
        }
        ActionType updateAction = ActionType.forNumber(conferenceParticipants.action_);
        if (updateAction == null) {
            actionType = ActionType.NoUpdates;
        } else {
            actionType = updateAction;
        }
        boolean unchanged = true;
        if (actionType == ActionType.Updated) {
            if ((conferenceParticipants.bitField0_ & 1) != 0) {
                this.action_ = conferenceParticipants.action_;
                this.bitField0_ |= 1;
            }
            // An empty incoming list leaves the stored list as it was, even under Updated.
            if (conferenceParticipants.items_.size() > 0) {
                // Stored participants are indexed by id. With duplicate ids the later one wins, so
                // a rebuild keeps only one of them.
                HashMap<Integer, ConferenceParticipant> participantsById = new HashMap<>();
                Iterator it = this.items_.iterator();
                while (it.hasNext()) {
                    ConferenceParticipant conferenceParticipant = (ConferenceParticipant) it.next();
                    participantsById.put(Integer.valueOf(conferenceParticipant.getId()), conferenceParticipant);
                }
                Iterator updateIterator = conferenceParticipants.items_.iterator();
                while (updateIterator.hasNext()) {
                    ConferenceParticipant update = (ConferenceParticipant) updateIterator.next();
                    int id = update.getId();
                    // An incoming entry whose id was already put in the map earlier in this loop
                    // finds that entry and is merged into it.
                    ConferenceParticipant existing = participantsById.get(Integer.valueOf(id));
                    int ordinal = update.getAction().ordinal();
                    // Action ordinals 1 to 3 add or merge the participant, 4 removes it, others are ignored
                    if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                        if (existing != null) {
                            // Merged in place, the list itself does not need rebuilding
                            existing.mergeFrom(update);
                            continue;
                        }
                        participantsById.put(Integer.valueOf(id), update);
                    } else if (ordinal == 4) {
                        participantsById.remove(Integer.valueOf(id));
                    } else {
                        continue;
                    }
                    unchanged = false;
                }
                if (!unchanged) {
                    Internal.ProtobufList items = this.items_;
                    // clear and addAll would throw on a list that is not mutable, such as the
                    // shared empty one, so a mutable copy is swapped in first.
                    if (!((AbstractProtobufList) items).isMutable) {
                        this.items_ = GeneratedMessageLite.mutableCopy(items);
                    }
                    this.items_.clear();
                    // The rebuilt list follows the map's iteration order, not the order of the
                    // stored or incoming entries. Example: stored ids 1 and 2, plus one entry
                    // removing 2 and another adding 3, give a list holding 1 and 3.
                    this.items_.addAll(participantsById.values());
                }
            }
        }
    }
}
