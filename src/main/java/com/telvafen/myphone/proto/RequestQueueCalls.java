/*
 * Holds a protobuf lite request with a list of queue numbers, a record limit and offset, a search
 * string and a start time. Static helpers write straight into a given message. setRecordLimit and
 * setRecordOffset each set a presence bit and the value, and addQueueNumbers grows the list after
 * making it mutable. newBuilder goes through the registered default instance, and dynamicMethod
 * supplies the field table, builders and a parser built once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.List;

import util.StringFormatter;

public final class RequestQueueCalls extends GeneratedMessageLite implements RequestQueueCallsOrBuilder {
    private static final RequestQueueCalls DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private Internal.ProtobufList queueNumbers_ = ProtobufArrayList.EMPTY_LIST;
    private int recordLimit_;
    private int recordOffset_;
    private String search_ = "";
    private DateTime timeStart_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestQueueCallsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestQueueCalls requestQueueCalls = new RequestQueueCalls();
        DEFAULT_INSTANCE = requestQueueCalls;
        GeneratedMessageLite.registerDefaultInstance(RequestQueueCalls.class, requestQueueCalls);
    }

    public static void addQueueNumbers(RequestQueueCalls requestQueueCalls, String str) {
        // Fails with NullPointerException on a null message before any change to the list.
        requestQueueCalls.getClass();
        Internal.ProtobufList queueNumbers = requestQueueCalls.queueNumbers_;
        // copy the list before adding when it is still immutable
        if (!((AbstractProtobufList) queueNumbers).isMutable) {
            queueNumbers = GeneratedMessageLite.mutableCopy(queueNumbers);
            // Storing the copy back matters: without it the added string would land in a list the
            // message no longer holds. References taken earlier from getQueueNumbersList still
            // point at the old list.
            requestQueueCalls.queueNumbers_ = queueNumbers;
        }
        queueNumbers.add(str);
    }

    public static void setRecordLimit(RequestQueueCalls requestQueueCalls, int i) {
        // Bit value 2 marks recordLimit_ as set, and OR keeps the other bits. So calling this
        // after setRecordOffset leaves bitField0_ at 6 if nothing else was set.
        requestQueueCalls.bitField0_ |= 2;
        requestQueueCalls.recordLimit_ = i;
    }

    public static void setRecordOffset(RequestQueueCalls requestQueueCalls, int i) {
        requestQueueCalls.bitField0_ |= 4;
        requestQueueCalls.recordOffset_ = i;
    }

    public static Builder newBuilder() {
        // The cast relies on the returned builder being this class's Builder, which is the type
        // dynamicMethod's case 4 creates.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "timeStart_", "recordLimit_", "recordOffset_", "search_", "queueNumbers_"});
            case 3:
                return new RequestQueueCalls();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestQueueCalls.class) {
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

    public final List getQueueNumbersList() {
        return this.queueNumbers_;
    }
}
