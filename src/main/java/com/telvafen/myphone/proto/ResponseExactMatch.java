package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ResponseExactMatch extends t_2 implements ResponseExactMatchOrBuilder {
    private static final ResponseExactMatch DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private Contact contact_;

    static {
        ResponseExactMatch responseExactMatch = new ResponseExactMatch();
        DEFAULT_INSTANCE = responseExactMatch;
        t_2.m(ResponseExactMatch.class, responseExactMatch);
    }

    public static ResponseExactMatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object d(int i) {
        U_2 apiClient;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "contact_"});
            case 3:
                return new ResponseExactMatch();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseExactMatch.class) {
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

    public final Contact getContact() {
        Contact contact = this.contact_;
        return contact == null ? Contact.getDefaultInstance() : contact;
    }

    public final boolean hasContact() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends r_2 implements ResponseExactMatchOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }
}
