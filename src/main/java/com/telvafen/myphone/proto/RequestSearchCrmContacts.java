package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestSearchCrmContacts extends t_2 implements RequestSearchCrmContactsOrBuilder {
    private static final RequestSearchCrmContacts DEFAULT_INSTANCE;
    private int bitField0_;
    private String inputString_ = "";
    private int maxContactCount_;

    static {
        RequestSearchCrmContacts defaultInstance = new RequestSearchCrmContacts();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.m(RequestSearchCrmContacts.class, defaultInstance);
    }

    public static void setInputString(RequestSearchCrmContacts contacts, String inputString) {
        inputString.getClass();
        contacts.bitField0_ |= 1;
        contacts.inputString_ = inputString;
    }

    public static void setMaxContactCount(RequestSearchCrmContacts contacts, int maxContactCount) {
        contacts.bitField0_ |= 2;
        contacts.maxContactCount_ = maxContactCount;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override
    public final Object d(int i) {
        U_2 parser;
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "inputString_", "maxContactCount_"});
            case 3:
                return new RequestSearchCrmContacts();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestSearchCrmContacts.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new s_2();
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile U_2 PARSER;

    public static final class Builder extends C5.r_2 implements RequestSearchCrmContactsOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
