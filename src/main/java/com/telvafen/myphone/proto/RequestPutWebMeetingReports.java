/*
 * Holds a protobuf lite message with two repeated fields, statistics and reports, plus a session
 * id string. Both lists start as the shared immutable empty list and the string starts empty, so a
 * fresh or default message holds no entries. The static block creates and registers the single
 * default instance before dynamicMethod can hand it out. The parser is built on first request and
 * then reused.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestPutWebMeetingReports extends GeneratedMessageLite implements RequestPutWebMeetingReportsOrBuilder {
    private static final RequestPutWebMeetingReports DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Shared empty list that cannot be modified; any code adding entries must first swap in a
     * mutable copy.
     */
    private Internal.ProtobufList statistics_ = ProtobufArrayList.EMPTY_LIST;
    private Internal.ProtobufList reports_ = ProtobufArrayList.EMPTY_LIST;
    private String sessionId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestPutWebMeetingReportsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestPutWebMeetingReports requestPutWebMeetingReports = new RequestPutWebMeetingReports();
        DEFAULT_INSTANCE = requestPutWebMeetingReports;
        GeneratedMessageLite.registerDefaultInstance(RequestPutWebMeetingReports.class, requestPutWebMeetingReports);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The value from StringFormatter.k(i) picks the case; any value outside 0 to 6 throws
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "statistics_", "reports_", "sessionId_"});
            case 3:
                return new RequestPutWebMeetingReports();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Locking on the class object means concurrent first callers create at most
                    // one parser.
                    synchronized (RequestPutWebMeetingReports.class) {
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
}
