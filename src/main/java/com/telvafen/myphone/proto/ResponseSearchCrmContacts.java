package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseSearchCrmContacts extends GeneratedMessageLite implements ResponseSearchCrmContactsOrBuilder {
    private static volatile Parser PARSER;
    private static final ResponseSearchCrmContacts DEFAULT_INSTANCE;
    private Internal.ProtobufList entries_ = ProtobufArrayList.EMPTY_LIST;

    // Answers the message runtime's requests, selected by the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"entries_", Contact.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ResponseSearchCrmContacts();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseSearchCrmContacts.class) {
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
        ResponseSearchCrmContacts responseSearchCrmContacts = new ResponseSearchCrmContacts();
        DEFAULT_INSTANCE = responseSearchCrmContacts;
        GeneratedMessageLite.registerDefaultInstance(ResponseSearchCrmContacts.class, responseSearchCrmContacts);
    }

    public static ResponseSearchCrmContacts getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getEntriesCount() {
        return this.entries_.size();
    }

    public final Internal.ProtobufList<Contact> getEntriesList() {
        return this.entries_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseSearchCrmContactsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
