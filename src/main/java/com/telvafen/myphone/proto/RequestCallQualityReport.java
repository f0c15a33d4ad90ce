/*
 * Defines a lite protobuf request holding an int callId_ and the strings ownerCdrId_ and
 * partyCdrId_. setCallId writes the id and sets presence bit 1, getCallId reads it back, and
 * newBuilder starts a builder from the registered default instance. dynamicMethod serves the
 * runtime its schema, new instances, builders and a parser that is built on first use and then
 * reused.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCallQualityReport extends GeneratedMessageLite implements RequestCallQualityReportOrBuilder {
    private static final RequestCallQualityReport DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * The only bit set by code in this class is bit 1, for the call id.
     */
    private int bitField0_;
    private int callId_;
    /**
     * Both strings start empty, and this class declares no setters for them.
     */
    private String ownerCdrId_ = "";
    private String partyCdrId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCallQualityReportOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        RequestCallQualityReport requestCallQualityReport = new RequestCallQualityReport();
        DEFAULT_INSTANCE = requestCallQualityReport;
        GeneratedMessageLite.registerDefaultInstance(RequestCallQualityReport.class, requestCallQualityReport);
    }

    /**
     * Any int is stored, including 0; bit 1 records that the id was set, even when it was set to
     * the default value.
     */
    public static void setCallId(RequestCallQualityReport report, int value) {
        report.bitField0_ |= 1;
        report.callId_ = value;
    }

    /**
     * Returns 0 on a message whose id was never set, which looks the same as an explicit 0 unless
     * the presence bit is checked.
     */
    public final int getCallId() {
        return this.callId_;
    }

    /**
     * The builder starts from the shared default instance, so the id begins at 0 with no presence
     * bit set.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object dynamicMethod(int method) {
        // Case numbers refer to the result of StringFormatter.k, not to the raw method index.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new RequestCallQualityReport();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCallQualityReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any mapped index outside 0 through 6 throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }
}
