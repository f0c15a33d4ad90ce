package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.i;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ResponseFile extends t_2 implements ResponseFileOrBuilder {
    private static final ResponseFile DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private i content_ = i.V;

    static {
        ResponseFile responseFile = new ResponseFile();
        DEFAULT_INSTANCE = responseFile;
        t_2.m(ResponseFile.class, responseFile);
    }

    public static ResponseFile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object d(int method) {
        U_2 apiClient;
        switch (StringFormatter.getMethodIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "content_"});
            case 3:
                return new ResponseFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseFile.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new s_2();
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final i getContent() {
        return this.content_;
    }

    public static final class Builder extends r_2 implements ResponseFileOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }
}
