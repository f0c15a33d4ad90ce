package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ResponseContactChanged extends t_2 implements ResponseContactChangedOrBuilder {
    private static final ResponseContactChanged DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private Contact update_;

    static {
        ResponseContactChanged responseContactChanged = new ResponseContactChanged();
        DEFAULT_INSTANCE = responseContactChanged;
        t_2.m(ResponseContactChanged.class, responseContactChanged);
    }

    public static ResponseContactChanged getDefaultInstance() {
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "update_"});
            case 3:
                return new ResponseContactChanged();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseContactChanged.class) {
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

    public final Contact getUpdate() {
        Contact contact = this.update_;
        return contact == null ? Contact.getDefaultInstance() : contact;
    }

    public final boolean hasUpdate() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends r_2 implements ResponseContactChangedOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }
}
