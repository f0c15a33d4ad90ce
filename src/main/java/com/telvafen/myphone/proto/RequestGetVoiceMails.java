/*
 * Defines a protobuf-lite request message with two Timestamp fields, three int fields, a boolean,
 * a string and a bitField0_ presence word. This class has no setters or getters, so its field
 * values arrive through the protobuf runtime. The runtime finds those fields by the names that
 * dynamicMethod's schema case lists.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetVoiceMails extends GeneratedMessageLite implements RequestGetVoiceMailsOrBuilder {
    private static final RequestGetVoiceMails DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts null, because no code in this class assigns it.
     */
    private Timestamp after_;
    private Timestamp before_;
    private int bitField0_;
    private int limit_;
    private boolean newOld_;
    private int offset_;
    private int startFromId_;
    /**
     * Starts as a non-null empty string rather than null.
     */
    private String queryString_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetVoiceMailsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestGetVoiceMails requestGetVoiceMails = new RequestGetVoiceMails();
        DEFAULT_INSTANCE = requestGetVoiceMails;
        GeneratedMessageLite.registerDefaultInstance(RequestGetVoiceMails.class, requestGetVoiceMails);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // StringFormatter.k maps the raw int to the case index, and anything outside 0 to 6 throws
        // UnsupportedOperationException.
        switch (StringFormatter.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names in the object array must stay in the order the schema string expects,
                // because reordering only these names would bind parsed values to the wrong
                // fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "after_", "before_", "offset_", "limit_", "queryString_", "newOld_", "startFromId_"});
            case 3:
                return new RequestGetVoiceMails();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // The value is re-read under the class lock so that two threads racing here cannot
                // both create a parser.
                if (parser == null) {
                    synchronized (RequestGetVoiceMails.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
