/*
 * Holds one queue agent's counters and login times as a protobuf-lite message, and applies
 * incremental updates to a copy it already holds. The counters and times are kept as strings and
 * merged by plain replacement, never by arithmetic. mergeFrom is steered by the incoming stat's
 * own action. FullUpdate overwrites every field and copies its presence bits, Updated copies only
 * fields whose bit is set, and any other action changes nothing. QueueAgent.mergeFrom calls it in
 * place when it already holds a stat, and dynamicMethod serves the protobuf runtime as in the
 * other messages.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class QueueAgentStat extends GeneratedMessageLite implements QueueAgentStatOrBuilder {
    private static final QueueAgentStat DEFAULT_INSTANCE = new QueueAgentStat();
    private static volatile Parser PARSER = null;
    private int action_;
    /**
     * Presence bits as mergeFrom reads them: 1 action, 2 timesDialed, 4 timesRefused, 8
     * timesCallExpired, 16 callsServiced, 32 talkTime, 64 callsEscalated, 128 loggedInTime, 256
     * lastLogIn, 512 lastLogOut.
     */
    private int bitField0_;
    private String lastLogInUtc_;
    private String lastLogOutUtc_;
    private String totalCallsEscalated_;
    private String totalCallsServiced_;
    private String totalLoggedInTime_;
    private String totalTalkTime_;
    private String totalTimesCallExpired_;
    private String totalTimesDialed_;
    private String totalTimesRefused_;

    @Override
    public final Object dynamicMethod(int method) {
        // Same mapping from StringFormatter.k(method) as the other messages, with case 3 building
        // a new QueueAgentStat and the parser locked on QueueAgentStat.class.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // ActionTypeVerifier follows action_ so action numbers can be checked on parse;
                // all nine fields after it are strings.
                Object[] objArr = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "totalTimesDialed_", "totalTimesRefused_", "totalTimesCallExpired_", "totalCallsServiced_", "totalTalkTime_", "totalCallsEscalated_", "totalLoggedInTime_", "lastLogInUtc_", "lastLogOutUtc_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new QueueAgentStat();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily built once: the volatile field makes a finished parser visible to other
                // threads, and the re-check under the lock prevents a second build.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (QueueAgentStat.class) {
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

    static {
        // Runs after DEFAULT_INSTANCE is assigned, since static initializers run in textual order.
        registerDefaultInstance(QueueAgentStat.class, DEFAULT_INSTANCE);
    }

    /**
     * All nine string fields start empty rather than null, so a FullUpdate from a fresh stat
     * copies empty strings, not nulls.
     */
    public QueueAgentStat() {
        String empty = "";
        this.totalTimesDialed_ = empty;
        this.totalTimesRefused_ = empty;
        this.totalTimesCallExpired_ = empty;
        this.totalCallsServiced_ = empty;
        this.totalTalkTime_ = empty;
        this.totalCallsEscalated_ = empty;
        this.totalLoggedInTime_ = empty;
        this.lastLogInUtc_ = empty;
        this.lastLogOutUtc_ = empty;
    }

    /**
     * Steered by other's action_, not the enclosing agent's, so a stat sent inside an Updated
     * agent can still replace every field if its own action is FullUpdate.
     */
    public final void mergeFrom(QueueAgentStat other) {
        // Unknown action values count as NoUpdates
        ActionType action = ActionType.forNumber(other.action_);
        if (action == null) {
            action = ActionType.NoUpdates;
        }
        // Every field is copied whether set or not, and each bit is made to match other; action_
        // also becomes other's, so this stat records FullUpdate afterwards.
        if (action == ActionType.FullUpdate) {
            this.action_ = other.action_;
            if ((other.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                // -2 is the complement of 1 and clears only that bit; the later else branches use
                // -3, -5 and so on up to -513 in the same way.
                this.bitField0_ &= -2;
            }
            this.totalTimesDialed_ = other.totalTimesDialed_;
            if ((other.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                this.bitField0_ &= -3;
            }
            this.totalTimesRefused_ = other.totalTimesRefused_;
            if ((other.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.totalTimesCallExpired_ = other.totalTimesCallExpired_;
            if ((other.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.totalCallsServiced_ = other.totalCallsServiced_;
            if ((other.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.totalTalkTime_ = other.totalTalkTime_;
            if ((other.bitField0_ & 32) != 0) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.totalCallsEscalated_ = other.totalCallsEscalated_;
            if ((other.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.totalLoggedInTime_ = other.totalLoggedInTime_;
            if ((other.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.lastLogInUtc_ = other.lastLogInUtc_;
            if ((other.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.lastLogOutUtc_ = other.lastLogOutUtc_;
            if ((other.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
        } else if (action == ActionType.Updated) {
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = other.action_;
                this.bitField0_ |= 1;
            }
            if ((other.bitField0_ & 2) != 0) {
                this.totalTimesDialed_ = other.totalTimesDialed_;
                this.bitField0_ |= 2;
            }
            if ((other.bitField0_ & 4) != 0) {
                this.totalTimesRefused_ = other.totalTimesRefused_;
                this.bitField0_ |= 4;
            }
            if ((other.bitField0_ & 8) != 0) {
                this.totalTimesCallExpired_ = other.totalTimesCallExpired_;
                this.bitField0_ |= 8;
            }
            if ((other.bitField0_ & 16) != 0) {
                this.totalCallsServiced_ = other.totalCallsServiced_;
                this.bitField0_ |= 16;
            }
            if ((other.bitField0_ & 32) != 0) {
                this.totalTalkTime_ = other.totalTalkTime_;
                this.bitField0_ |= 32;
            }
            if ((other.bitField0_ & 64) != 0) {
                this.totalCallsEscalated_ = other.totalCallsEscalated_;
                this.bitField0_ |= 64;
            }
            if ((other.bitField0_ & 128) != 0) {
                this.totalLoggedInTime_ = other.totalLoggedInTime_;
                this.bitField0_ |= 128;
            }
            if ((other.bitField0_ & 256) != 0) {
                this.lastLogInUtc_ = other.lastLogInUtc_;
                this.bitField0_ |= 256;
            }
            if ((other.bitField0_ & 512) != 0) {
                this.lastLogOutUtc_ = other.lastLogOutUtc_;
                this.bitField0_ |= 512;
            }
        }
    }

    /**
     * Adds nothing to GeneratedMessageLite.Builder; it only passes the message to the base
     * constructor.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements QueueAgentStatOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
