/*
 * Defines a lite protobuf request with one int field, activeConnection_, whose presence is tracked
 * by bit 1 of bitField0_. setActiveConnection writes that field, and newBuilder starts a builder
 * from the shared default instance. dynamicMethod gives the runtime a schema listing just the
 * presence bits and that field, along with new instances, builders and a lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCallReport extends GeneratedMessageLite implements RequestCallReportOrBuilder {
    private static final RequestCallReport DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Stays 0 until it is set.
     */
    private int activeConnection_;
    private int bitField0_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCallReportOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        RequestCallReport requestCallReport = new RequestCallReport();
        DEFAULT_INSTANCE = requestCallReport;
        GeneratedMessageLite.registerDefaultInstance(RequestCallReport.class, requestCallReport);
    }

    /**
     * Sets bit 1 and then stores the value; 0 is stored and marked present like any other int.
     */
    public static void setActiveConnection(RequestCallReport report, int value) {
        report.bitField0_ |= 1;
        report.activeConnection_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object dynamicMethod(int method) {
        // Case numbers refer to the result of StringFormatter.k, not to the raw index.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema has exactly two entries: the presence bits, then activeConnection_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "activeConnection_"});
            case 3:
                return new RequestCallReport();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCallReport.class) {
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
