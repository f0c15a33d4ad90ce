/*
 * Defines a lite protobuf request carrying a call type, owner and search strings and two DateTime
 * values, without limit or offset fields. It declares no setters or builder factory of its own.
 * The static initializer registers the shared default instance, and dynamicMethod serves the
 * runtime its schema, instances, builders and a parser created on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCallHistoryCount extends GeneratedMessageLite implements RequestCallHistoryCountOrBuilder {
    private static final RequestCallHistoryCount DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits for the optional fields; this class declares no code that sets them.
     */
    private int bitField0_;
    private int callType_;
    private DateTime from_;
    private DateTime to_;
    /**
     * Strings start empty, so a fresh message reads them as empty text rather than null.
     */
    private String dnOwner_ = "";
    private String search_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCallHistoryCountOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        // Created and registered once at class load, before any dynamicMethod call can return it.
        RequestCallHistoryCount requestCallHistoryCount = new RequestCallHistoryCount();
        DEFAULT_INSTANCE = requestCallHistoryCount;
        GeneratedMessageLite.registerDefaultInstance(RequestCallHistoryCount.class, requestCallHistoryCount);
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object dynamicMethod(int method) {
        // Case numbers refer to the value returned by StringFormatter.k, not to the raw index.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // callType_ is paired with CallHistoryTypeVerifier so enum numbers are checked
                // when parsed.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "callType_", CallHistoryType.CallHistoryTypeVerifier.INSTANCE, "dnOwner_", "search_", "from_", ""});
            case 3:
                return new RequestCallHistoryCount();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCallHistoryCount.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Built from the default instance and then stored, so later calls
                            // reuse this same parser.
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
}
