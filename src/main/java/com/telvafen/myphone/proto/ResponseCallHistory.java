package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class ResponseCallHistory extends t_2 implements ResponseCallHistoryOrBuilder
{
    private static final ResponseCallHistory DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 records_ = X_2.X;

    public static final class Builder extends r_2 implements ResponseCallHistoryOrBuilder
    {
        public Builder(t_2 message)
        {
            super(message);
        }
    }

    static {
        ResponseCallHistory responseCallHistory = new ResponseCallHistory();
        DEFAULT_INSTANCE = responseCallHistory;
        t_2.m(ResponseCallHistory.class, responseCallHistory);
    }

    public static ResponseCallHistory getDefaultInstance()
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
                Object[] objArr = {"records_", CallHistoryRecord.class};
                ResponseCallHistory responseCallHistory = DEFAULT_INSTANCE;
                return new Y_2(responseCallHistory, "", objArr);
            case 3:
                return new ResponseCallHistory();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCallHistory.class) {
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

    public final int getRecordsCount()
    {
        return this.records_.size();
    }

    public final B_2 getRecordsList()
    {
        return this.records_;
    }
}
