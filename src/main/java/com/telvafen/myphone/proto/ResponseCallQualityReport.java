package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseCallQualityReport extends GeneratedMessageLite implements ResponseCallQualityReportOrBuilder
{
    private static final ResponseCallQualityReport DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList quality_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseCallQualityReportOrBuilder
    {
        public Builder(GeneratedMessageLite message)
        {
            super(message);
        }
    }

    static {
        ResponseCallQualityReport responseCallQualityReport = new ResponseCallQualityReport();
        DEFAULT_INSTANCE = responseCallQualityReport;
        GeneratedMessageLite.registerDefaultInstance(ResponseCallQualityReport.class, responseCallQualityReport);
    }

    public static ResponseCallQualityReport getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message runtime's operations (field info, new instance, builder, parser)
    @Override
    public final Object dynamicMethod(int method)
    {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"quality_", QualityReport.class};
                ResponseCallQualityReport responseCallQualityReport = DEFAULT_INSTANCE;
                return new RawMessageInfo(responseCallQualityReport, "", objArr);
            case 3:
                return new ResponseCallQualityReport();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseCallQualityReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public final Internal.ProtobufList getQualityList()
    {
        return this.quality_;
    }
}
