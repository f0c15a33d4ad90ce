package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestCallReport extends t_2 implements RequestCallReportOrBuilder {
    private static final RequestCallReport DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int activeConnection_;
    private int bitField0_;

    public static final class Builder extends C5.r_2 implements RequestCallReportOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        RequestCallReport requestCallReport = new RequestCallReport();
        DEFAULT_INSTANCE = requestCallReport;
        t_2.m(RequestCallReport.class, requestCallReport);
    }

    public static void setActiveConnection(RequestCallReport report, int value) {
        report.bitField0_ |= 1;
        report.activeConnection_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "activeConnection_"});
            case 3:
                return new RequestCallReport();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCallReport.class) {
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
