/*
 * Defines a lite protobuf request carrying a call type, owner and search strings, two DateTime
 * values, and a record limit and offset. Static setters take a target instance, store one field in
 * it and set that field's presence bit in bitField0_. newBuilder starts a builder from the shared
 * default instance registered at class load. dynamicMethod supplies the protobuf runtime with the
 * schema, new instances, builders and a lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCallHistory extends GeneratedMessageLite implements RequestCallHistoryOrBuilder {
    private static final RequestCallHistory DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits as set by the static setters: 1 call type, 2 owner, 4 record limit, 8 record
     * offset; for example, setting limit then offset on a fresh instance leaves the value 12.
     */
    private int bitField0_;
    /**
     * Stores the number from CallHistoryType.getNumber rather than the enum constant itself.
     */
    private int callType_;
    private DateTime from_;
    private int recordLimit_;
    private int recordOffset_;
    private DateTime to_;
    /**
     * Both strings start empty rather than null, so a fresh message reads them as empty text.
     */
    private String dnOwner_ = "";
    private String search_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCallHistoryOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        RequestCallHistory requestCallHistory = new RequestCallHistory();
        DEFAULT_INSTANCE = requestCallHistory;
        GeneratedMessageLite.registerDefaultInstance(RequestCallHistory.class, requestCallHistory);
    }

    /**
     * getNumber is called before the bit is set, so a null type throws NullPointerException and
     * leaves both callType_ and bitField0_ unchanged.
     */
    public static void setCallType(RequestCallHistory history, CallHistoryType callHistoryType) {
        history.callType_ = callHistoryType.getNumber();
        history.bitField0_ |= 1;
    }

    /**
     * No null check is made here; a null value is stored as given, and bit 2 is still set.
     */
    public static void setDnOwner(RequestCallHistory history, String value) {
        history.bitField0_ |= 2;
        history.dnOwner_ = value;
    }

    /**
     * Any int is accepted, including zero or negatives; bit 4 marks the limit present even when it
     * equals the default 0.
     */
    public static void setRecordLimit(RequestCallHistory history, int value) {
        history.bitField0_ |= 4;
        history.recordLimit_ = value;
    }

    /**
     * Sets bit 8 and stores the offset; as with the limit, an offset of zero still counts as
     * present.
     */
    public static void setRecordOffset(RequestCallHistory history, int value) {
        history.bitField0_ |= 8;
        history.recordOffset_ = value;
    }

    /**
     * Each builder starts from the shared default instance, so every field begins at its default
     * until set.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema lists the presence bits first, then pairs callType_ with
                // CallHistoryTypeVerifier so the runtime can check enum numbers while parsing.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "callType_", CallHistoryType.CallHistoryTypeVerifier.INSTANCE, "dnOwner_", "recordLimit_", "recordOffset_", "search_", "from_", ""});
            case 3:
                return new RequestCallHistory();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCallHistory.class) {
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
