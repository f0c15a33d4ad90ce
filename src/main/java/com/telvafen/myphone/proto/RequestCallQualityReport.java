package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestCallQualityReport extends t_2 implements RequestCallQualityReportOrBuilder {
    private static final RequestCallQualityReport DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private int callId_;
    private String ownerCdrId_ = "";
    private String partyCdrId_ = "";

    public static final class Builder extends C5.r_2 implements RequestCallQualityReportOrBuilder {
        public Builder(t_2 instance) {
            super(instance);
        }
    }

    static {
        RequestCallQualityReport requestCallQualityReport = new RequestCallQualityReport();
        DEFAULT_INSTANCE = requestCallQualityReport;
        t_2.m(RequestCallQualityReport.class, requestCallQualityReport);
    }

    public static void setCallId(RequestCallQualityReport report, int value) {
        report.bitField0_ |= 1;
        report.callId_ = value;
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new RequestCallQualityReport();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestCallQualityReport.class) {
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
