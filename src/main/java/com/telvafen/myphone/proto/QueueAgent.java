/*
 * Holds one queue agent as a protobuf-lite message: id, number, names, status flags, priority, a
 * QueueAgentStat and a LocalConnections. It also applies incremental updates to a copy it already
 * holds. mergeFrom is steered by the incoming message's action. FullUpdate overwrites every field
 * and copies its presence bits, Updated copies only fields whose bit is set and merges the two
 * sub-messages, and any other action, unknown numbers included, leaves this object unchanged.
 * dynamicMethod serves the protobuf runtime as in QualityReport, with its own default instance and
 * parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class QueueAgent extends GeneratedMessageLite implements QueueAgentOrBuilder {
    private static final QueueAgent DEFAULT_INSTANCE = new QueueAgent();
    private static volatile Parser PARSER = null;
    private int action_;
    /**
     * Null until set or merged in; mergeFrom either takes other's reference or hands other's value
     * to LocalConnections.mergeFrom.
     */
    private LocalConnections activeCalls_;
    private boolean available_;
    /**
     * Presence bits as mergeFrom reads them: 1 action, 2 id, 4 number, 8 firstName, 16 lastName,
     * 32 stat, 64 activeCalls, 128 queueStatus, 256 available, 512 priority.
     */
    private int bitField0_;
    private String firstName_;
    private int id_;
    private String lastName_;
    private String number_;
    private int priority_;
    private boolean queueStatus_;
    /**
     * Null until set; its presence is bit 32, read by hasStat.
     */
    private QueueAgentStat stat_;

    @Override
    public final Object dynamicMethod(int method) {
        // Same mapping from StringFormatter.k(method) as the other messages: 3 builds a new
        // QueueAgent, 4 a Builder, 5 the default instance, 6 the parser locked on
        // QueueAgent.class.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // ActionTypeVerifier follows action_ so the runtime can check action numbers on
                // parse; stat_ and activeCalls_ are the sub-message fields.
                Object[] objArr = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "number_", "firstName_", "lastName_", "stat_", "activeCalls_", "queueStatus_", "available_", "priority_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new QueueAgent();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Built at most once: the volatile read avoids locking after the first call, and
                // the re-read under the lock stops a second build.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (QueueAgent.class) {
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

    public final boolean hasStat() {
        // Reads the bit, not stat_, so mergeFrom can test presence even when the field holds a
        // value left over from an earlier merge.
        return (this.bitField0_ & 32) != 0;
    }

    public final String getFirstName() {
        return this.firstName_;
    }

    public final String getLastName() {
        return this.lastName_;
    }

    public final String getNumber() {
        return this.number_;
    }

    public final boolean getQueueStatus() {
        return this.queueStatus_;
    }

    static {
        registerDefaultInstance(QueueAgent.class, DEFAULT_INSTANCE);
    }

    /**
     * Name and number strings start empty, not null; the int and boolean fields start at 0 and
     * false.
     */
    public QueueAgent() {
        String empty = "";
        this.firstName_ = empty;
        this.lastName_ = empty;
        this.number_ = empty;
    }

    public final ActionType getAction() {
        // An action_ number with no ActionType constant reads as NoUpdates, which makes mergeFrom
        // do nothing for it.
        ActionType result = ActionType.forNumber(this.action_);
        return result == null ? ActionType.NoUpdates : result;
    }

    public final int getId() {
        return this.id_;
    }

    /**
     * Merges other into this in place; other is only read, and this must already exist.
     */
    public final void mergeFrom(QueueAgent other) {
        // FullUpdate copies every field, set or not, and makes each bit match other. For example,
        // if other has bits 1 and 2 only, this ends with bits 1 and 2, and number_ and the other
        // fields take other's unset values.
        if (other.getAction() == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // -2 is the complement of 1, so this clears only bit 1; each later else uses its
                // own bit's complement the same way, -3 for 2, -5 for 4, up to -513 for 512.
                this.bitField0_ &= -2;
            }
            this.id_ = other.id_;
            if ((other.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.number_ = other.number_;
            if ((other.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.firstName_ = other.firstName_;
            if ((other.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.lastName_ = other.lastName_;
            if ((other.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            // Takes other's reference, so the stat object is then shared with other, and a later
            // in-place merge into this.stat_ is seen through both.
            this.stat_ = other.stat_;
            if (other.hasStat()) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.activeCalls_ = other.activeCalls_;
            if ((other.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.queueStatus_ = other.queueStatus_;
            if ((other.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.available_ = other.available_;
            if ((other.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.priority_ = other.priority_;
            if ((other.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
        } else if (other.getAction() == ActionType.Updated) {
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = other.action_;
                this.bitField0_ |= 1;
            }
            if ((other.bitField0_ & 2) != 0) {
                this.id_ = other.id_;
                this.bitField0_ |= 2;
            }
            if ((other.bitField0_ & 4) != 0) {
                this.number_ = other.number_;
                this.bitField0_ |= 4;
            }
            if ((other.bitField0_ & 8) != 0) {
                this.firstName_ = other.firstName_;
                this.bitField0_ |= 8;
            }
            if ((other.bitField0_ & 16) != 0) {
                this.lastName_ = other.lastName_;
                this.bitField0_ |= 16;
            }
            if (other.hasStat()) {
                // With no stat yet, other's object is taken by reference; otherwise it is merged
                // in place by QueueAgentStat.mergeFrom, which follows the stat's own action, not
                // this agent's.
                QueueAgentStat queueAgentStat = this.stat_;
                if (queueAgentStat == null) {
                    this.stat_ = other.stat_;
                } else {
                    queueAgentStat.mergeFrom(other.stat_);
                }
                this.bitField0_ |= 32;
            }
            if ((other.bitField0_ & 64) != 0) {
                // Same take-or-merge step as for stat, with the merge left to
                // LocalConnections.mergeFrom.
                LocalConnections localConnections = this.activeCalls_;
                if (localConnections == null) {
                    this.activeCalls_ = other.activeCalls_;
                } else {
                    localConnections.mergeFrom(other.activeCalls_);
                }
                this.bitField0_ |= 64;
            }
            if ((other.bitField0_ & 128) != 0) {
                this.queueStatus_ = other.queueStatus_;
                this.bitField0_ |= 128;
            }
            if ((other.bitField0_ & 256) != 0) {
                this.available_ = other.available_;
                this.bitField0_ |= 256;
            }
            if ((other.bitField0_ & 512) != 0) {
                this.priority_ = other.priority_;
                this.bitField0_ |= 512;
            }
        }
    }

    /**
     * Adds nothing to GeneratedMessageLite.Builder; it only passes the message to the base
     * constructor.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements QueueAgentOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    /** Whether the agent is free to take a queue call. */
    public final boolean getAvailable() {
        return this.available_;
    }
}
