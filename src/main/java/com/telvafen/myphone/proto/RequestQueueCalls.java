package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.b_2;
import C5.s_2;
import C5.t_2;

import java.util.List;

import app.call4.r_2;

public final class RequestQueueCalls extends t_2 implements RequestQueueCallsOrBuilder {
    private static final RequestQueueCalls DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private B_2 queueNumbers_ = X_2.X;
    private int recordLimit_;
    private int recordOffset_;
    private String search_ = "";
    private DateTime timeStart_;

    public static final class Builder extends C5.r_2 implements RequestQueueCallsOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    static {
        RequestQueueCalls requestQueueCalls = new RequestQueueCalls();
        DEFAULT_INSTANCE = requestQueueCalls;
        t_2.m(RequestQueueCalls.class, requestQueueCalls);
    }

    public static void addQueueNumbers(RequestQueueCalls requestQueueCalls, String str) {
        requestQueueCalls.getClass();
        B_2 queueNumbers = requestQueueCalls.queueNumbers_;
        // copy the list before adding when it is still immutable
        if (!((b_2) queueNumbers).i) {
            queueNumbers = t_2.k(queueNumbers);
            requestQueueCalls.queueNumbers_ = queueNumbers;
        }
        queueNumbers.add(str);
    }

    public static void setRecordLimit(RequestQueueCalls requestQueueCalls, int i) {
        requestQueueCalls.bitField0_ |= 2;
        requestQueueCalls.recordLimit_ = i;
    }

    public static void setRecordOffset(RequestQueueCalls requestQueueCalls, int i) {
        requestQueueCalls.bitField0_ |= 4;
        requestQueueCalls.recordOffset_ = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override
    public final Object d(int i) {
        switch (r_2.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "timeStart_", "recordLimit_", "recordOffset_", "search_", "queueNumbers_"});
            case 3:
                return new RequestQueueCalls();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestQueueCalls.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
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
