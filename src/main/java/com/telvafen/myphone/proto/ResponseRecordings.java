package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseRecordings extends GeneratedMessageLite implements ResponseRecordingsOrBuilder {
    private static volatile Parser PARSER;
    private static final ResponseRecordings DEFAULT_INSTANCE;
    private Internal.ProtobufList records_ = ProtobufArrayList.EMPTY_LIST;

    // Answers the message runtime's requests, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"records_", RecordingData.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ResponseRecordings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseRecordings.class) {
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
        ResponseRecordings responseRecordings = new ResponseRecordings();
        DEFAULT_INSTANCE = responseRecordings;
        GeneratedMessageLite.registerDefaultInstance(ResponseRecordings.class, responseRecordings);
    }

    public static ResponseRecordings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Internal.ProtobufList<RecordingData> getRecordsList() {
        return this.records_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseRecordingsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
