/*
 * Carries a queue's agent list together with an ActionType that says how a received copy is
 * applied. dynamicMethod answers the protobuf runtime's requests for schema, new instances, a
 * builder, the default instance and a lazily built parser, keyed by the ordinal
 * StringFormatter.ordinal returns. mergeFrom applies another QueueAgents to this one. A FullUpdate
 * replaces the action and the list outright, while an Updated message is merged agent by agent,
 * keyed by id.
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

public final class QueueAgents extends GeneratedMessageLite implements QueueAgentsOrBuilder {
    private static final QueueAgents DEFAULT_INSTANCE;
    /**
     * Built at most once; it is volatile so the double-checked locking in dynamicMethod publishes
     * a fully built parser.
     */
    private static volatile Parser PARSER;
    private int action_;
    /**
     * Bit 1 records that action_ was set.
     */
    private int bitField0_;
    private Internal.ProtobufList items_;

    public final static class Builder extends GeneratedMessageLite.Builder implements QueueAgentsOrBuilder {
        public Builder(GeneratedMessageLite baseMessage) {
            super(baseMessage);
        }
    }


    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names and the enum verifier in schema order; the names must match the
                // declared fields.
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "action_",
                                ActionType.ActionTypeVerifier.instance,
                                "items_",
                                QueueAgent.class
                        });
            case 3:
                return new QueueAgents();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (QueueAgents.class) {
                        // Re-read under the class lock so two threads cannot each build a parser.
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

    public final Internal.ProtobufList<QueueAgent> getItemsList() {
        return this.items_;
    }

    public final void mergeFrom(QueueAgents queueAgents) {
        // An action number that forNumber does not know is treated as NoUpdates, which matches
        // neither branch below, so such a message changes nothing.
        ActionType type = ActionType.forNumber(queueAgents.action_);
        ActionType actionType = ActionType.NoUpdates;
        if (type == null) {
            type = actionType;
        }
        if (type == ActionType.FullUpdate) {
            this.action_ = queueAgents.action_;
            if ((queueAgents.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            // The sender's list object is shared, not copied; the rebuild path below copies it
            // first if it is not mutable.
            this.items_ = queueAgents.items_;
            return;
        }
        ActionType type2 = ActionType.forNumber(queueAgents.action_);
        if (type2 == null) {
            type2 = actionType;
        }
        if (type2 == ActionType.Updated) {
            if ((queueAgents.bitField0_ & 1) != 0) {
                this.action_ = queueAgents.action_;
                this.bitField0_ |= 1;
            }
            // An empty incoming list leaves items_ untouched.
            if (queueAgents.items_.size() > 0) {
                HashMap hashMap = new HashMap();
                for (QueueAgent agent : (Iterable<QueueAgent>) this.items_) {
                    // If the current list holds duplicate ids, only the last agent with each id is
                    // kept.
                    hashMap.put(agent.getId(), agent);
                }
                // Existing agents are merged in place; the list is rebuilt only when agents were added or removed.
                boolean unchanged = true;
                for (QueueAgent agent2 : (Iterable<QueueAgent>) queueAgents.items_) {
                    int id = agent2.getId();
                    QueueAgent queueAgent = (QueueAgent) hashMap.get(id);
                    int action = agent2.getAction().ordinal();
                    // Agent action ordinals 1 to 3 merge into the agent with the same id, or add
                    // the agent if that id is absent. Ordinal 4 removes the id, and any other
                    // ordinal is skipped. Removing an id that is not present still forces a
                    // rebuild.
                    if (action == 1 || action == 2 || action == 3) {
                        if (queueAgent != null) {
                            queueAgent.mergeFrom(agent2);
                            continue;
                        }
                        hashMap.put(id, agent2);
                    } else if (action != 4) {
                        continue;
                    } else {
                        hashMap.remove(Integer.valueOf(id));
                    }
                    unchanged = false;
                }
                if (!unchanged) {
                    Internal.ProtobufList itemList2 = this.items_;
                    // clear and addAll need a mutable list; the initial EMPTY_LIST and a list
                    // taken over from a FullUpdate may not be mutable.
                    if (!((AbstractProtobufList) itemList2).isMutable) {
                        this.items_ = mutableCopy(itemList2);
                    }
                    this.items_.clear();
                    // The rebuilt order follows HashMap iteration, not the previous list order.
                    this.items_.addAll(hashMap.values());
                }
            }
        }
    }

    static {
        QueueAgents queueAgents = new QueueAgents();
        DEFAULT_INSTANCE = queueAgents;
        // Registered so the runtime can look the default instance up by class.
        registerDefaultInstance(QueueAgents.class, queueAgents);
    }

    public static QueueAgents getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private QueueAgents() {
        this.items_ = ProtobufArrayList.EMPTY_LIST;
    }
}
