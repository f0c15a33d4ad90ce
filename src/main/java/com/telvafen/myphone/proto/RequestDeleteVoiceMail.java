/*
 * Defines a protobuf-lite request message holding a single int id_ and a repeated int list ids_,
 * with bitField0_ recording that id_ was set. setId writes into a message directly and getId reads
 * the field back, and the Kotlin Dsl wrapper in this package reads and writes the id through a
 * builder's instance this way. The static block registers the shared default that newBuilder and
 * dynamicMethod hand out, and the parser is created lazily once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestDeleteVoiceMail extends GeneratedMessageLite implements RequestDeleteVoiceMailOrBuilder {
    private static final RequestDeleteVoiceMail DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int id_;
    /**
     * Starts as the library's shared empty IntArrayList, so new messages do not each allocate a
     * list.
     */
    private Internal.IntList ids_ = IntArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDeleteVoiceMailOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDeleteVoiceMail requestDeleteVoiceMail = new RequestDeleteVoiceMail();
        DEFAULT_INSTANCE = requestDeleteVoiceMail;
        GeneratedMessageLite.registerDefaultInstance(RequestDeleteVoiceMail.class, requestDeleteVoiceMail);
    }

    public static void setId(RequestDeleteVoiceMail requestDeleteVoiceMail, int i) {
        // Marks bit value 1 then stores the value; for example setId(m, 7) on a fresh message
        // leaves bitField0_ at 1 and id_ at 7.
        requestDeleteVoiceMail.bitField0_ |= 1;
        requestDeleteVoiceMail.id_ = i;
    }

    public final int getId() {
        // Returns id_ whether or not its bit is set, so an unset id reads as 0.
        return this.id_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "ids_"});
            case 3:
                return new RequestDeleteVoiceMail();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteVoiceMail.class) {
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
}
