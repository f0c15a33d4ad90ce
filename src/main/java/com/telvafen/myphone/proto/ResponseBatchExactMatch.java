package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import r.StringFormatter;

public final class ResponseBatchExactMatch extends t_2 implements ResponseBatchExactMatchOrBuilder
{
    private static final ResponseBatchExactMatch DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 result_ = X_2.X;

    public static final class Builder extends r_2 implements ResponseBatchExactMatchOrBuilder
    {
        public Builder(t_2 message)
        {
            super(message);
        }
    }

    static {
        ResponseBatchExactMatch responseBatchExactMatch = new ResponseBatchExactMatch();
        DEFAULT_INSTANCE = responseBatchExactMatch;
        t_2.m(ResponseBatchExactMatch.class, responseBatchExactMatch);
    }

    public static ResponseBatchExactMatch getDefaultInstance()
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
                Object[] objArr = {"result_", ResponseExactMatch.class};
                ResponseBatchExactMatch responseBatchExactMatch = DEFAULT_INSTANCE;
                return new Y_2(responseBatchExactMatch, "", objArr);
            case 3:
                return new ResponseBatchExactMatch();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseBatchExactMatch.class) {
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

    public final B_2 getResultList()
    {
        return this.result_;
    }
}
