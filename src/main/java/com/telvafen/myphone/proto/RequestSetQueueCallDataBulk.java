/*
 * Holds a bulk request message with a list of ids, a list of queue numbers, a deal status kept as
 * its enum number and a visibility flag, on the lite protobuf runtime. No setters are declared
 * here. The static block registers the shared default instance. dynamicMethod gives the runtime
 * the field layout, fresh instances, a builder over the default and a parser made once on first
 * request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetQueueCallDataBulk extends GeneratedMessageLite implements RequestSetQueueCallDataBulkOrBuilder {
    private static final RequestSetQueueCallDataBulk DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int dealStatus_;
    /**
     * Both lists start as the library's shared immutable empty lists, so code that adds elements
     * must first swap in a mutable copy.
     */
    private Internal.IntList idList_ = IntArrayList.EMPTY_LIST;
    private boolean isVisible_;
    private Internal.ProtobufList queueNumbers_ = ProtobufArrayList.EMPTY_LIST;

    static {
        RequestSetQueueCallDataBulk requestSetQueueCallDataBulk = new RequestSetQueueCallDataBulk();
        DEFAULT_INSTANCE = requestSetQueueCallDataBulk;
        GeneratedMessageLite.registerDefaultInstance(RequestSetQueueCallDataBulk.class, requestSetQueueCallDataBulk);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The verifier right after dealStatus_ lets the runtime check enum numbers while
                // parsing, and each name must match a declared field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idList_", "queueNumbers_", "dealStatus_", QueueCallDealStatus.QueueCallDealStatusVerifier.instance, "isVisible_"});
            case 3:
                return new RequestSetQueueCallDataBulk();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and is read once into a local, and the second check under the
                // class lock keeps two racing threads from each making a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetQueueCallDataBulk.class;
                    synchronized (cls) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetQueueCallDataBulkOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
