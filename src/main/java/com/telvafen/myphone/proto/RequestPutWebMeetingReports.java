package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.r_2;

public final class RequestPutWebMeetingReports extends t_2 implements RequestPutWebMeetingReportsOrBuilder {
    private static final RequestPutWebMeetingReports DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private B_2 statistics_ = X_2.X;
    private B_2 reports_ = X_2.X;
    private String sessionId_ = "";

    public static final class Builder extends C5.r_2 implements RequestPutWebMeetingReportsOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    static {
        RequestPutWebMeetingReports requestPutWebMeetingReports = new RequestPutWebMeetingReports();
        DEFAULT_INSTANCE = requestPutWebMeetingReports;
        t_2.m(RequestPutWebMeetingReports.class, requestPutWebMeetingReports);
    }

    @Override
    public final Object d(int i) {
        switch (r_2.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "statistics_", "reports_", "sessionId_"});
            case 3:
                return new RequestPutWebMeetingReports();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestPutWebMeetingReports.class) {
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
