package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class ResponseCallQualityReport extends t_2 implements ResponseCallQualityReportOrBuilder
{
    private static final ResponseCallQualityReport DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 quality_ = X_2.X;

    public static final class Builder extends r_2 implements ResponseCallQualityReportOrBuilder
    {
        public Builder(t_2 message)
        {
            super(message);
        }
    }

    static {
        ResponseCallQualityReport responseCallQualityReport = new ResponseCallQualityReport();
        DEFAULT_INSTANCE = responseCallQualityReport;
        t_2.m(ResponseCallQualityReport.class, responseCallQualityReport);
    }

    public static ResponseCallQualityReport getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message runtime's operations (field info, new instance, builder, parser)
    @Override
    public final Object d(int method)
    {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"quality_", QualityReport.class};
                ResponseCallQualityReport responseCallQualityReport = DEFAULT_INSTANCE;
                return new Y_2(responseCallQualityReport, "", objArr);
            case 3:
                return new ResponseCallQualityReport();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCallQualityReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final B_2 getQualityList()
    {
        return this.quality_;
    }
}
