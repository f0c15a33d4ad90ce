package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.i;
import C5.s_2;
import C5.t_2;

import app.call4.r_2;

public final class RequestPutFile extends t_2 implements RequestPutFileOrBuilder {
    private static final RequestPutFile DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private i content_ = i.V;
    private int folder_;
    private String fileName_ = "";
    private String extension_ = "";

    public static final class Builder extends C5.r_2 implements RequestPutFileOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    static {
        RequestPutFile requestPutFile = new RequestPutFile();
        DEFAULT_INSTANCE = requestPutFile;
        t_2.m(RequestPutFile.class, requestPutFile);
    }

    @Override
    public final Object d(int i) {
        switch (r_2.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.INSTANCE, "fileName_", "content_", "extension_"});
            case 3:
                return new RequestPutFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestPutFile.class) {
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
