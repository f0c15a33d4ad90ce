package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestSetSharedBlfs extends t_2 implements RequestSetSharedBlfsOrBuilder {
    private static final RequestSetSharedBlfs DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private String sharedBlfs_ = "";

    static {
        RequestSetSharedBlfs requestSetSharedBlfs = new RequestSetSharedBlfs();
        DEFAULT_INSTANCE = requestSetSharedBlfs;
        t_2.m(RequestSetSharedBlfs.class, requestSetSharedBlfs);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object d(int i) {
        switch (r_2.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "sharedBlfs_"});
            case 3:
                return new RequestSetSharedBlfs();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetSharedBlfs.class;
                    synchronized (cls) {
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

    public static final class Builder extends C5.r_2 implements RequestSetSharedBlfsOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
