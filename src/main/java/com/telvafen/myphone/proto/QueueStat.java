/*
 * Carries one queue's live state: id, name, number, agents, statistics, three call lists and an
 * availability flag, plus an ActionType that says how to apply it. dynamicMethod supplies schema,
 * instances, a builder, the default instance and a lazily built parser to the protobuf runtime.
 * mergeFrom folds an incoming QueueStat into this one. FullUpdate overwrites every field and
 * mirrors the sender's presence bits. Updated copies only fields whose bits are set and merges
 * nested messages through their own mergeFrom. Any other action leaves this message unchanged.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class QueueStat extends GeneratedMessageLite implements QueueStatOrBuilder {
    private static final QueueStat DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private QueueAgents agents_;
    private boolean available_;
    /**
     * Presence bits, as mergeFrom uses them: 1 action, 2 id, 4 name, 8 number, 16 agents, 32 stat,
     * 64 waiting calls, 128 polling calls, 256 call-back calls, 512 available.
     */
    private int bitField0_;
    private LocalConnections callBackCalls_;
    private int id_;
    private LocalConnections pollingCalls_;
    private QueueStatistics stat_;
    private LocalConnections waitingCalls_;
    private String name_;
    private String number_;

    public final static class Builder extends GeneratedMessageLite.Builder implements QueueStatOrBuilder {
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
                // The names must match the declared fields; action_ is paired with the ActionType
                // verifier so its numbers are checked against ActionType.
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "action_",
                                ActionType.ActionTypeVerifier.instance,
                                "",
                                "name_",
                                "number_",
                                "agents_",
                                "stat_",
                                "waitingCalls_",
                                "pollingCalls_",
                                "callBackCalls_",
                                "available_"
                        });
            case 3:
                return new QueueStat();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Re-read under the class lock so concurrent first calls create only one
                    // parser; PARSER is volatile so other threads see it fully built.
                    synchronized (QueueStat.class) {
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

    public final ActionType getAction() {
        ActionType type = ActionType.forNumber(this.action_);
        // Unknown numbers read as NoUpdates, which mergeFrom then treats as nothing to apply.
        return type == null ? ActionType.NoUpdates : type;
    }

    public final QueueAgents getAgents() {
        QueueAgents queueAgents = this.agents_;
        // An unset agents field reads as QueueAgents' default instance, never null.
        return queueAgents == null ? QueueAgents.getDefaultInstance() : queueAgents;
    }

    public final int getId() {
        return this.id_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getNumber() {
        return this.number_;
    }

    public final void mergeFrom(QueueStat queueStat) {
        // FullUpdate copies each field and its bit from the sender, clearing the bit when the
        // sender lacks it. A field is copied even when its bit is clear, so unset sender fields
        // overwrite too. Nested messages are shared by reference.
        if (queueStat.getAction() == ActionType.FullUpdate) {
            this.action_ = queueStat.action_;
            if ((queueStat.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // Each negative mask clears one bit: -2 is all ones except bit 1, -3 all except
                // bit 2, and so on up to -513 for bit 512.
                this.bitField0_ &= -2;
            }
            this.id_ = queueStat.id_;
            if ((queueStat.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.name_ = queueStat.name_;
            if ((queueStat.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.number_ = queueStat.number_;
            if ((queueStat.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.agents_ = queueStat.agents_;
            if ((queueStat.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.stat_ = queueStat.stat_;
            if ((queueStat.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.waitingCalls_ = queueStat.waitingCalls_;
            if ((queueStat.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.pollingCalls_ = queueStat.pollingCalls_;
            if ((queueStat.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.callBackCalls_ = queueStat.callBackCalls_;
            if ((queueStat.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.available_ = queueStat.available_;
            if ((queueStat.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
                return;
            }
            this.bitField0_ &= -513;
            return;
        }
        // Updated applies only the fields whose bit the sender set and marks them set here; this
        // branch never clears a bit.
        if (queueStat.getAction() == ActionType.Updated) {
            if ((queueStat.bitField0_ & 1) != 0) {
                this.action_ = queueStat.action_;
                this.bitField0_ |= 1;
            }
            if ((queueStat.bitField0_ & 2) != 0) {
                this.id_ = queueStat.id_;
                this.bitField0_ |= 2;
            }
            if ((queueStat.bitField0_ & 4) != 0) {
                this.name_ = queueStat.name_;
                this.bitField0_ |= 4;
            }
            if ((queueStat.bitField0_ & 8) != 0) {
                this.number_ = queueStat.number_;
                this.bitField0_ |= 8;
            }
            if ((queueStat.bitField0_ & 16) != 0) {
                // With no agents yet, the sender's object is adopted by reference, so later merges
                // write into that same object. Otherwise QueueAgents.mergeFrom applies the
                // sender's agents by id.
                QueueAgents queueAgents = this.agents_;
                if (queueAgents == null) {
                    this.agents_ = queueStat.agents_;
                } else {
                    queueAgents.mergeFrom(queueStat.agents_);
                }
                this.bitField0_ |= 16;
            }
            if ((queueStat.bitField0_ & 32) != 0) {
                // stat_ and the three call lists follow the same adopt-or-merge rule through their
                // own mergeFrom.
                QueueStatistics queueStatistics = this.stat_;
                if (queueStatistics == null) {
                    this.stat_ = queueStat.stat_;
                } else {
                    queueStatistics.mergeFrom(queueStat.stat_);
                }
                this.bitField0_ |= 32;
            }
            if ((queueStat.bitField0_ & 64) != 0) {
                LocalConnections localConnections = this.waitingCalls_;
                if (localConnections == null) {
                    this.waitingCalls_ = queueStat.waitingCalls_;
                } else {
                    localConnections.mergeFrom(queueStat.waitingCalls_);
                }
                this.bitField0_ |= 64;
            }
            if ((queueStat.bitField0_ & 128) != 0) {
                LocalConnections localConnections2 = this.pollingCalls_;
                if (localConnections2 == null) {
                    this.pollingCalls_ = queueStat.pollingCalls_;
                } else {
                    localConnections2.mergeFrom(queueStat.pollingCalls_);
                }
                this.bitField0_ |= 128;
            }
            if ((queueStat.bitField0_ & 256) != 0) {
                LocalConnections localConnections3 = this.callBackCalls_;
                if (localConnections3 == null) {
                    this.callBackCalls_ = queueStat.callBackCalls_;
                } else {
                    localConnections3.mergeFrom(queueStat.callBackCalls_);
                }
                this.bitField0_ |= 256;
            }
            if ((queueStat.bitField0_ & 512) != 0) {
                this.available_ = queueStat.available_;
                this.bitField0_ |= 512;
            }
        }
    }

    static {
        // Must run before dynamicMethod or getDefaultInstance is used, since both return
        // DEFAULT_INSTANCE; registering lets the runtime find it by class.
        QueueStat queueStat = new QueueStat();
        DEFAULT_INSTANCE = queueStat;
        registerDefaultInstance(QueueStat.class, queueStat);
    }

    public static QueueStat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * name_ and number_ start empty rather than null; message fields stay null, and getAgents
     * covers that case.
     */
    private QueueStat() {
        String str = "";
        this.name_ = str;
        this.number_ = str;
    }
}
