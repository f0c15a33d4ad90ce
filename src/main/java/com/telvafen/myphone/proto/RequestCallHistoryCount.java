package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestCallHistoryCount extends t_2 implements RequestCallHistoryCountOrBuilder {
    private static final RequestCallHistoryCount DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int callType_;
    private DateTime from_;
    private DateTime to_;
    private String dnOwner_ = "";
    private String search_ = "";

    public static final class Builder extends C5.r_2 implements RequestCallHistoryCountOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        RequestCallHistoryCount requestCallHistoryCount = new RequestCallHistoryCount();
        DEFAULT_INSTANCE = requestCallHistoryCount;
        t_2.m(RequestCallHistoryCount.class, requestCallHistoryCount);
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object d(int method) {
        switch (r_2.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "callType_", CallHistoryType.CallHistoryTypeVerifier.INSTANCE, "dnOwner_", "search_", "from_", ""});
            case 3:
                return new RequestCallHistoryCount();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCallHistoryCount.class) {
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
}
