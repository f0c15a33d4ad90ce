/*
 * Holds a call-quality record as a protobuf-lite message: a call id, a score, a summary enum kept
 * as its number, a transcoding flag and two LegReport sub-messages with per-leg statistics. The
 * protobuf runtime reaches both message classes through dynamicMethod, which returns the default
 * instance, a fresh message, a builder, the field table or a lazily built parser. Each class
 * registers its DEFAULT_INSTANCE in a static block when it loads. The party and summary getters
 * fall back to defaults, so callers get no null sub-message and no unknown enum.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class QualityReport extends GeneratedMessageLite implements QualityReportOrBuilder {
    private static final QualityReport DEFAULT_INSTANCE = new QualityReport();
    private static volatile Parser PARSER = null;
    /**
     * Presence bits for fields, kept by the protobuf runtime through the field table; no getter in
     * this class reads it.
     */
    private int bitField0_;
    private int callID_;
    private float mOS_;
    /**
     * Null until set; getParty1 hides that by returning LegReport's default instance, and party2_
     * is handled the same way.
     */
    private LegReport party1_;
    private LegReport party2_;
    /**
     * Holds the enum's number, not the constant, so a number with no matching Quality constant can
     * still be stored; getSummary turns it back into a constant.
     */
    private int summary_;
    private boolean transcoding_;

    /**
     * One party's leg of the call: number, user agent, address, endpoint type, codec, scores,
     * jitter, loss, packet and burst counters, duration and tunnel address, laid out by the field
     * table in dynamicMethod.
     */
    public static final class LegReport extends GeneratedMessageLite implements LegReportOrBuilder {
        private static final LegReport DEFAULT_INSTANCE = new LegReport();
        private static volatile Parser PARSER = null;
        private int bitField0_;
        private int duration_;
        private float mOSFromPBX_;
        private float mOSToPBX_;
        private String number_;
        private float rTT_;
        private float rxJitter_;
        private float rxLost_;
        private int rxPackets_;
        private int txBurstLen_;
        private int txBursts_;
        private float txJitter_;
        private float txLost_;
        private int txPackets_;
        private int type_;
        private String userAgent_;
        private String address_;
        private String codec_;
        private String tunnelAddress_;

        @Override
        public final Object dynamicMethod(int method) {
            // Switches on StringFormatter.k(method), not on method itself: 0 gives byte 1, 1 gives
            // null, 2 the field table, 3 a new empty LegReport, 4 a Builder over DEFAULT_INSTANCE,
            // 5 DEFAULT_INSTANCE, 6 the shared parser, and any other value throws
            // UnsupportedOperationException.
            switch (StringFormatter.k(method)) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    // Field names in table order; MSEndpointTypeVerifier sits right after type_ so
                    // the runtime can check that enum field's numbers during parsing.
                    Object[] objArr = {"bitField0_", "number_", "userAgent_", "address_", "type_", MSEndpointType.MSEndpointTypeVerifier.instance, "codec_", "", "", "rxJitter_", "rxLost_", "rxPackets_", "", "txJitter_", "txLost_", "txPackets_", "txBursts_", "txBurstLen_", "duration_", "tunnelAddress_"};
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                case 3:
                    return new LegReport();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Double-checked locking: the volatile read skips the lock once PARSER is set,
                    // and the second read inside the lock keeps two threads from each building a
                    // parser.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (LegReport.class) {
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
            // DEFAULT_INSTANCE is already built here, because static initializers run in textual
            // order and its declaration comes first.
            registerDefaultInstance(LegReport.class, DEFAULT_INSTANCE);
        }

        public final String getNumber() {
            return this.number_;
        }

        /**
         * String fields start as the empty string rather than null, so getNumber on a new or
         * default LegReport does not return null; type_ starts at 1, not 0.
         */
        public LegReport() {
            String empty = "";
            this.number_ = empty;
            this.userAgent_ = empty;
            this.address_ = empty;
            this.type_ = 1;
            this.codec_ = empty;
            this.tunnelAddress_ = empty;
        }

        public static LegReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Adds no members of its own; every builder operation comes from
         * GeneratedMessageLite.Builder, working on the message passed in.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements LegReportOrBuilder {
            public Builder(GeneratedMessageLite message) {
                super(message);
            }
        }
    }

    public interface LegReportOrBuilder {
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements QualityReportOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    /**
     * No presence check: a score never set reads as 0.0.
     */
    public final float getMOS() {
        return this.mOS_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Same dispatch as LegReport.dynamicMethod, except that case 3 builds a QualityReport and
        // the parser is locked on QualityReport.class, so each class builds its parser separately.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // summary_ is followed by Quality.QualityVerifier.INSTANCE so its numbers can be
                // checked on parse; party1_ and party2_ are the two LegReport sub-messages.
                Object[] objArr = {"bitField0_", "callID_", "summary_", Quality.QualityVerifier.INSTANCE, "party1_", "party2_", "transcoding_", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new QualityReport();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (QualityReport.class) {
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
        registerDefaultInstance(QualityReport.class, DEFAULT_INSTANCE);
    }

    public final Quality getSummary() {
        // forNumber gives null for a number with no constant, for example summary_ of 999 if
        // Quality has none; that case reads as Quality.UnknownQuality.
        Quality result = Quality.forNumber(this.summary_);
        return result == null ? Quality.UnknownQuality : result;
    }

    public final LegReport getParty1() {
        // Every report with no party1_ returns the same shared default LegReport object, not a new
        // one.
        LegReport legReport = this.party1_;
        return legReport == null ? LegReport.getDefaultInstance() : legReport;
    }

    public final LegReport getParty2() {
        LegReport legReport = this.party2_;
        return legReport == null ? LegReport.getDefaultInstance() : legReport;
    }

    /** The summary, under the name the call history reads it. */
    public final Quality getQuality() {
        return getSummary();
    }

    /**
     * Alias of getParty1, with the same fallback to the default instance; getSecondParty does the
     * same for party 2.
     */
    public final LegReport getFirstParty() {
        return getParty1();
    }

    public final LegReport getSecondParty() {
        return getParty2();
    }

    /** The mean opinion score of the call. */
    public final float getScore() {
        return getMOS();
    }
}
