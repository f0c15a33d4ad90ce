/*
 * Holds queue statistics as one ActionType number and twenty-three string fields, each with a
 * presence bit in bitField0_, and merges an incoming QueueStatistics into this one according to
 * the incoming action. The static initializer creates and registers the default instance, which
 * dynamicMethod then hands out, wraps in new builders and uses to build the parser lazily.
 * mergeFrom reads other's action: a full update overwrites every field and mirrors other's
 * presence bits one by one, an incremental update copies only the fields whose bit is set in
 * other, and any other action, unknown numbers included, changes nothing.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

/**
 * The library reaches the fields by the names listed in dynamicMethod, so a renamed field must be
 * renamed in that list too.
 */
public final class QueueStatistics extends GeneratedMessageLite implements QueueStatisticsOrBuilder {
    /**
     * Created once in the static block and also serves as the prototype for builders and for the
     * parser.
     */
    private static final QueueStatistics DEFAULT_INSTANCE;
    /**
     * Volatile, so a parser published by one thread is seen fully built by others; it stays null
     * until it is first requested.
     */
    private static volatile Parser PARSER;
    /**
     * Raw ActionType number; numbers with no matching constant are treated as NoUpdates when
     * merging.
     */
    private int action_;
    /**
     * Presence bits: 1 for action_, then 2, 4, 8 and so on for the string fields in declaration
     * order, up to 8388608 (bit 23) for totalCallsAbandoned_.
     */
    private int bitField0_;
    /**
     * All statistics are strings; each starts empty with its presence bit clear.
     */
    private String curCallsWaiting_ = "";
    private String curCallsPolling_ = "";
    private String curCallsRepolling_ = "";
    private String curCallsServicing_ = "";
    private String totalCallsIn_ = "";
    private String totalCallsServiced_ = "";
    private String totalCallsDroppedInWait_ = "";
    private String totalCallsDroppedInPoll_ = "";
    private String totalAgentsDialed_ = "";
    private String totalAgentsRefused_ = "";
    private String totalAgentCallsExpired_ = "";
    private String totalCallsReachedMaxTime_ = "";
    private String totalUserRequestedEnd_ = "";
    private String totalNoAgentsEnded_ = "";
    private String totalTransfersFailed_ = "";
    private String totalCallbacksRequested_ = "";
    private String totalCallbacksServiced_ = "";
    private String totalCallbacksFailed_ = "";
    private String totalWaitingTime_ = "";
    private String totalServicingTime_ = "";
    private String longestWaitingTime_ = "";
    private String totalCallsEscalated_ = "";
    private String totalCallsAbandoned_ = "";

    static {
        // Runs before any use of DEFAULT_INSTANCE; registering it lets the library find the
        // default instance by class.
        QueueStatistics statistics = new QueueStatistics();
        DEFAULT_INSTANCE = statistics;
        GeneratedMessageLite.registerDefaultInstance(QueueStatistics.class, statistics);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on StringFormatter.k(i): 0 gives the byte 1, 1 gives null, 2 the field
        // layout, 3 a new empty message, 4 a builder, 5 the default instance and 6 the shared
        // parser; any other value throws UnsupportedOperationException.
        int k = StringFormatter.k(i);
        if (k == 0) return (byte) 1;
        if (k == 1) return null;
        if (k == 2) {
            // Twenty-six entries: bitField0_, action_, the ActionType verifier that checks action_
            // numbers, then the twenty-three string fields in the same order as their presence
            // bits.
            Object[] objArr = new Object[26];
            objArr[0] = "bitField0_";
            objArr[1] = "action_";
            objArr[2] = ActionType.ActionTypeVerifier.instance;
            objArr[3] = "curCallsWaiting_";
            objArr[4] = "curCallsPolling_";
            objArr[5] = "curCallsRepolling_";
            objArr[6] = "curCallsServicing_";
            objArr[7] = "totalCallsIn_";
            objArr[8] = "totalCallsServiced_";
            objArr[9] = "totalCallsDroppedInWait_";
            objArr[10] = "totalCallsDroppedInPoll_";
            objArr[11] = "totalAgentsDialed_";
            objArr[12] = "totalAgentsRefused_";
            objArr[13] = "totalAgentCallsExpired_";
            objArr[14] = "totalCallsReachedMaxTime_";
            objArr[15] = "totalUserRequestedEnd_";
            objArr[16] = "totalNoAgentsEnded_";
            objArr[17] = "totalTransfersFailed_";
            objArr[18] = "totalCallbacksRequested_";
            objArr[19] = "totalCallbacksServiced_";
            objArr[20] = "totalCallbacksFailed_";
            objArr[21] = "totalWaitingTime_";
            objArr[22] = "totalServicingTime_";
            objArr[23] = "longestWaitingTime_";
            objArr[24] = "totalCallsEscalated_";
            objArr[25] = "totalCallsAbandoned_";
            // Built fresh on every call from the default instance and the array above.
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        if (k == 3) {
            // A fresh message with every field at its default and no presence bits set.
            return new QueueStatistics();
        }
        if (k == 4) {
            // Builders start from the shared default instance rather than from a fresh message.
            return new Builder(DEFAULT_INSTANCE);
        }
        if (k == 5) {
            // The same object on every call, never a new one.
            return DEFAULT_INSTANCE;
        }
        // Only value 6 is left here; anything outside 0 to 6 is unsupported.
        if (k != 6) {
            throw new UnsupportedOperationException();
        }

        // Reads the volatile field once into a local, so the fast path costs a single read.
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (QueueStatistics.class) {
                parser = PARSER;
                // Rechecked under the class lock so that two threads racing past the first check
                // build only one parser.
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    // A full update replaces every field; an incremental update copies only the fields marked as present.
    public final void mergeFrom(QueueStatistics other) {
        // Carries the running bitField0_ between each field's bit test and its store.
        int bits;
        // forNumber yields null for unknown numbers; those fall back to NoUpdates, so both
        // branches ignore such a message.
        ActionType type = ActionType.forNumber(other.action_);
        ActionType currentAction = type == null ? ActionType.NoUpdates : type;
        // Only FullUpdate takes this branch, and it ends in a return.
        if (currentAction == ActionType.FullUpdate) {
            this.action_ = other.action_;
            // Each step copies a field and then mirrors other's bit for it: the bit is set if
            // other has it and cleared otherwise.
            if ((other.bitField0_ & 1) != 0) {
                bits = this.bitField0_ | 1;
            } else {
                // The masks are complements, e.g. -2 is ~1, so with this.bitField0_ = 7 and other
                // lacking bit 2, 7 & -3 gives 5. Without the clear, a bit this message had before
                // would survive a full update that copied over its value.
                bits = this.bitField0_ & -2;
            }
            this.bitField0_ = bits;
            // String values are copied even when other's bit is clear, so this message takes over
            // other's default for any field other never set.
            this.curCallsWaiting_ = other.curCallsWaiting_;
            if ((other.bitField0_ & 2) != 0) {
                bits = this.bitField0_ | 2;
            } else {
                bits = this.bitField0_ & -3;
            }
            this.bitField0_ = bits;
            this.curCallsPolling_ = other.curCallsPolling_;
            if ((other.bitField0_ & 4) != 0) {
                bits = this.bitField0_ | 4;
            } else {
                bits = this.bitField0_ & -5;
            }
            this.bitField0_ = bits;
            this.curCallsRepolling_ = other.curCallsRepolling_;
            if ((other.bitField0_ & 8) != 0) {
                bits = this.bitField0_ | 8;
            } else {
                bits = this.bitField0_ & -9;
            }
            this.bitField0_ = bits;
            this.curCallsServicing_ = other.curCallsServicing_;
            if ((other.bitField0_ & 16) != 0) {
                bits = this.bitField0_ | 16;
            } else {
                bits = this.bitField0_ & -17;
            }
            this.bitField0_ = bits;
            this.totalCallsIn_ = other.totalCallsIn_;
            if ((other.bitField0_ & 32) != 0) {
                bits = this.bitField0_ | 32;
            } else {
                bits = this.bitField0_ & -33;
            }
            this.bitField0_ = bits;
            this.totalCallsServiced_ = other.totalCallsServiced_;
            if ((other.bitField0_ & 64) != 0) {
                bits = this.bitField0_ | 64;
            } else {
                bits = this.bitField0_ & -65;
            }
            this.bitField0_ = bits;
            this.totalCallsDroppedInWait_ = other.totalCallsDroppedInWait_;
            if ((other.bitField0_ & 128) != 0) {
                bits = this.bitField0_ | 128;
            } else {
                bits = this.bitField0_ & -129;
            }
            this.bitField0_ = bits;
            this.totalCallsDroppedInPoll_ = other.totalCallsDroppedInPoll_;
            if ((other.bitField0_ & 256) != 0) {
                bits = this.bitField0_ | 256;
            } else {
                bits = this.bitField0_ & -257;
            }
            this.bitField0_ = bits;
            this.totalAgentsDialed_ = other.totalAgentsDialed_;
            if ((other.bitField0_ & 512) != 0) {
                bits = this.bitField0_ | 512;
            } else {
                bits = this.bitField0_ & -513;
            }
            this.bitField0_ = bits;
            this.totalAgentsRefused_ = other.totalAgentsRefused_;
            if ((other.bitField0_ & 1024) != 0) {
                bits = this.bitField0_ | 1024;
            } else {
                bits = this.bitField0_ & -1025;
            }
            this.bitField0_ = bits;
            this.totalAgentCallsExpired_ = other.totalAgentCallsExpired_;
            if ((other.bitField0_ & 2048) != 0) {
                bits = this.bitField0_ | 2048;
            } else {
                bits = this.bitField0_ & -2049;
            }
            this.bitField0_ = bits;
            this.totalCallsReachedMaxTime_ = other.totalCallsReachedMaxTime_;
            if ((other.bitField0_ & 4096) != 0) {
                bits = this.bitField0_ | 4096;
            } else {
                bits = this.bitField0_ & -4097;
            }
            this.bitField0_ = bits;
            this.totalUserRequestedEnd_ = other.totalUserRequestedEnd_;
            if ((other.bitField0_ & 8192) != 0) {
                bits = this.bitField0_ | 8192;
            } else {
                bits = this.bitField0_ & -8193;
            }
            this.bitField0_ = bits;
            this.totalNoAgentsEnded_ = other.totalNoAgentsEnded_;
            if ((other.bitField0_ & 16384) != 0) {
                bits = this.bitField0_ | 16384;
            } else {
                bits = this.bitField0_ & -16385;
            }
            this.bitField0_ = bits;
            this.totalTransfersFailed_ = other.totalTransfersFailed_;
            if ((other.bitField0_ & 32768) != 0) {
                bits = this.bitField0_ | 32768;
            } else {
                bits = this.bitField0_ & -32769;
            }
            this.bitField0_ = bits;
            this.totalCallbacksRequested_ = other.totalCallbacksRequested_;
            if ((other.bitField0_ & 65536) != 0) {
                bits = this.bitField0_ | 65536;
            } else {
                bits = this.bitField0_ & -65537;
            }
            this.bitField0_ = bits;
            this.totalCallbacksServiced_ = other.totalCallbacksServiced_;
            if ((other.bitField0_ & 131072) != 0) {
                bits = this.bitField0_ | 131072;
            } else {
                bits = this.bitField0_ & -131073;
            }
            this.bitField0_ = bits;
            this.totalCallbacksFailed_ = other.totalCallbacksFailed_;
            if ((other.bitField0_ & 262144) != 0) {
                bits = this.bitField0_ | 262144;
            } else {
                bits = this.bitField0_ & -262145;
            }
            this.bitField0_ = bits;
            this.totalWaitingTime_ = other.totalWaitingTime_;
            if ((other.bitField0_ & 524288) != 0) {
                bits = this.bitField0_ | 524288;
            } else {
                bits = this.bitField0_ & -524289;
            }
            this.bitField0_ = bits;
            this.totalServicingTime_ = other.totalServicingTime_;
            if ((other.bitField0_ & 1048576) != 0) {
                bits = this.bitField0_ | 1048576;
            } else {
                bits = this.bitField0_ & -1048577;
            }
            this.bitField0_ = bits;
            this.longestWaitingTime_ = other.longestWaitingTime_;
            if ((other.bitField0_ & 2097152) != 0) {
                bits = this.bitField0_ | 2097152;
            } else {
                bits = this.bitField0_ & -2097153;
            }
            this.bitField0_ = bits;
            this.totalCallsEscalated_ = other.totalCallsEscalated_;
            if ((other.bitField0_ & 4194304) != 0) {
                bits = this.bitField0_ | 4194304;
            } else {
                bits = this.bitField0_ & -4194305;
            }
            this.bitField0_ = bits;
            this.totalCallsAbandoned_ = other.totalCallsAbandoned_;
            // Bit 23, for totalCallsAbandoned_, is written straight into the field instead of
            // through the local.
            if ((other.bitField0_ & 8388608) != 0) {
                this.bitField0_ |= 8388608;
            } else {
                this.bitField0_ &= -8388609;
            }
            return;
        }
        // The action is decoded again for the incremental branch; values other than Updated,
        // NoUpdates included, fall through and change nothing.
        int action = other.action_;
        ActionType updateType = ActionType.forNumber(action);
        // Unknown numbers fall back to NoUpdates, the same as in the first decode.
        if (updateType == null) {
            updateType = ActionType.NoUpdates;
        }

        // Bits are only set here, never cleared, so a field this message already has stays present
        // even if other lacks it. For example, other.bitField0_ = 34 (2 + 32) copies only
        // curCallsWaiting_ and totalCallsIn_ and sets just those two bits.
        if (updateType == ActionType.Updated) {
            // The action is copied only when other marks it present; otherwise this message keeps
            // its own action number.
            if ((other.bitField0_ & 1) != 0) {
                this.action_ = action;
                this.bitField0_ |= 1;
            }

            if ((other.bitField0_ & 2) != 0) {
                this.curCallsWaiting_ = other.curCallsWaiting_;
                this.bitField0_ |= 2;
            }

            if ((other.bitField0_ & 4) != 0) {
                this.curCallsPolling_ = other.curCallsPolling_;
                this.bitField0_ |= 4;
            }

            if ((other.bitField0_ & 8) != 0) {
                this.curCallsRepolling_ = other.curCallsRepolling_;
                this.bitField0_ |= 8;
            }

            if ((other.bitField0_ & 16) != 0) {
                this.curCallsServicing_ = other.curCallsServicing_;
                this.bitField0_ |= 16;
            }

            if ((other.bitField0_ & 32) != 0) {
                this.totalCallsIn_ = other.totalCallsIn_;
                this.bitField0_ |= 32;
            }

            if ((other.bitField0_ & 64) != 0) {
                this.totalCallsServiced_ = other.totalCallsServiced_;
                this.bitField0_ |= 64;
            }

            if ((other.bitField0_ & 128) != 0) {
                this.totalCallsDroppedInWait_ = other.totalCallsDroppedInWait_;
                this.bitField0_ |= 128;
            }

            if ((other.bitField0_ & 256) != 0) {
                this.totalCallsDroppedInPoll_ = other.totalCallsDroppedInPoll_;
                this.bitField0_ |= 256;
            }

            if ((other.bitField0_ & 512) != 0) {
                this.totalAgentsDialed_ = other.totalAgentsDialed_;
                this.bitField0_ |= 512;
            }

            if ((other.bitField0_ & 1024) != 0) {
                this.totalAgentsRefused_ = other.totalAgentsRefused_;
                this.bitField0_ |= 1024;
            }

            if ((other.bitField0_ & 2048) != 0) {
                this.totalAgentCallsExpired_ = other.totalAgentCallsExpired_;
                this.bitField0_ |= 2048;
            }

            if ((other.bitField0_ & 4096) != 0) {
                this.totalCallsReachedMaxTime_ = other.totalCallsReachedMaxTime_;
                this.bitField0_ |= 4096;
            }

            // From here the tests use hex masks; 0x2000 is 8192, the same bit this block sets.
            if ((other.bitField0_ & 0x2000) != 0) {
                this.totalUserRequestedEnd_ = other.totalUserRequestedEnd_;
                this.bitField0_ |= 8192;
            }

            if ((other.bitField0_ & 0x4000) != 0) {
                this.totalNoAgentsEnded_ = other.totalNoAgentsEnded_;
                this.bitField0_ |= 16384;
            }

            if ((other.bitField0_ & 0x8000) != 0) {
                this.totalTransfersFailed_ = other.totalTransfersFailed_;
                this.bitField0_ |= 32768;
            }

            if ((other.bitField0_ & 0x10000) != 0) {
                this.totalCallbacksRequested_ = other.totalCallbacksRequested_;
                this.bitField0_ |= 65536;
            }

            if ((other.bitField0_ & 0x20000) != 0) {
                this.totalCallbacksServiced_ = other.totalCallbacksServiced_;
                this.bitField0_ |= 131072;
            }

            if ((other.bitField0_ & 0x40000) != 0) {
                this.totalCallbacksFailed_ = other.totalCallbacksFailed_;
                this.bitField0_ |= 262144;
            }

            if ((other.bitField0_ & 0x80000) != 0) {
                this.totalWaitingTime_ = other.totalWaitingTime_;
                this.bitField0_ |= 524288;
            }

            if ((other.bitField0_ & 0x100000) != 0) {
                this.totalServicingTime_ = other.totalServicingTime_;
                this.bitField0_ |= 1048576;
            }

            if ((other.bitField0_ & 0x200000) != 0) {
                this.longestWaitingTime_ = other.longestWaitingTime_;
                // 0x200000 here and 2097152 in the full-update branch are the same bit for
                // longestWaitingTime_.
                this.bitField0_ |= 0x200000;
            }

            if ((other.bitField0_ & 0x400000) != 0) {
                this.totalCallsEscalated_ = other.totalCallsEscalated_;
                this.bitField0_ |= 0x400000;
            }

            // Bit 23, the last presence bit, ends the incremental copy.
            if ((other.bitField0_ & 0x800000) != 0) {
                this.totalCallsAbandoned_ = other.totalCallsAbandoned_;
                this.bitField0_ |= 8388608;
            }
        }
    }

    /**
     * A thin wrapper: all builder behaviour comes from the library base class, seeded with the
     * instance passed in, which dynamicMethod makes the default instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements QueueStatisticsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }
}
