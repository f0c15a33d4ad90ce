/*
 * Defines a protobuf-lite message that carries a page of Contact entries together with its page
 * number and page size. The static block creates and registers the shared default instance.
 * dynamicMethod gives the runtime the field layout, new instances, builders, the default instance
 * and a lazily created parser that all callers share.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseCrmContacts extends GeneratedMessageLite implements ResponseCrmContactsOrBuilder {
    private static final ResponseCrmContacts DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits for the fields listed after it. No method in this class reads them.
     */
    private int bitField0_;
    /**
     * Both page integers default to 0 when the message carries no value for them.
     */
    private int pageNumber_;
    private int pageSize_;
    /**
     * Begins as the shared empty list, so an empty page reads as zero entries rather than null.
     */
    private Internal.ProtobufList entries_ = ProtobufArrayList.EMPTY_LIST;

    static {
        ResponseCrmContacts responseCrmContacts = new ResponseCrmContacts();
        DEFAULT_INSTANCE = responseCrmContacts;
        GeneratedMessageLite.registerDefaultInstance(ResponseCrmContacts.class, responseCrmContacts);
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser apiClient;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The order matters. bitField0_ comes first, then the two integers, then the list
                // name followed by Contact.class as the type of each entry.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "pageNumber_", "pageSize_", "entries_", Contact.class});
            case 3:
                return new ResponseCrmContacts();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. A thread that loses the race re-reads PARSER inside the
                // lock and returns the parser the winner stored, so only one parser is ever kept.
                Parser apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseCrmContacts.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseCrmContactsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
