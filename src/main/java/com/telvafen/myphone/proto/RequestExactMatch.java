package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestExactMatch extends t_2 implements RequestExactMatchOrBuilder {
    private int bitField0_;
    private int dnType_;
    private String number_ = "";
    private boolean searchBridge_;
    private boolean searchCompany_;
    private boolean searchGroup_;
    private boolean searchPersonal_;

    private static final RequestExactMatch DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;

    public static final class Builder extends C5.r_2 implements RequestExactMatchOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        RequestExactMatch defaultInstance = new RequestExactMatch();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(RequestExactMatch.class, defaultInstance);
    }

    public static void setDnType(RequestExactMatch request, int dnType) {
        request.bitField0_ |= 2;
        request.dnType_ = dnType;
    }

    public static void setNumber(RequestExactMatch request, String number) {
        request.getClass();
        number.getClass();
        request.bitField0_ |= 1;
        request.number_ = number;
    }

    public static void setSearchBridge(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 16;
        request.searchBridge_ = value;
    }

    public static void setSearchCompany(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 4;
        request.searchCompany_ = value;
    }

    public static void setSearchGroup(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 32;
        request.searchGroup_ = value;
    }

    public static void setSearchPersonal(RequestExactMatch request, boolean value) {
        request.bitField0_ |= 8;
        request.searchPersonal_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    // Answers the message runtime's requests, selected by the operation index.
    @Override
    public final Object d(int method) {
        switch (r_2.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{
                        "bitField0_",
                        "number_",
                        "dnType_",
                        "searchCompany_",
                        "searchPersonal_",
                        "searchBridge_",
                        "searchGroup_"
                });
            case 3:
                return new RequestExactMatch();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestExactMatch.class) {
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
