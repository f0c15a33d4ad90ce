package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class RequestCreateConversation extends t_2 implements RequestCreateConversationOrBuilder {
    private static final RequestCreateConversation DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    private int bitField0_;
    private int idConversation_;
    private String party_ = "";
    private String publicName_ = "";
    private String privateName_ = "";
    private String userData_;
    private String cnvGid_;

    public static final class Builder extends C5.r_2 implements RequestCreateConversationOrBuilder {
        public Builder(t_2 carPictureService) {
            super(carPictureService);
        }
    }

    public static void setIdConversation(RequestCreateConversation requestCreateConversation, int i) {
        requestCreateConversation.bitField0_ |= 4;
        requestCreateConversation.idConversation_ = i;
    }

    public static void setParty(RequestCreateConversation requestCreateConversation, String str) {
        requestCreateConversation.getClass();
        str.getClass();
        requestCreateConversation.bitField0_ |= 1;
        requestCreateConversation.party_ = str;
    }

    public static void clearPrivateName(RequestCreateConversation requestCreateConversation) {
        requestCreateConversation.getClass();
        requestCreateConversation.bitField0_ |= 8;
        requestCreateConversation.privateName_ = "";
    }

    public static void setPublicName(RequestCreateConversation requestCreateConversation, String str) {
        requestCreateConversation.getClass();
        requestCreateConversation.bitField0_ |= 2;
        requestCreateConversation.publicName_ = str;
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "party_", "publicName_", "idConversation_", "privateName_", "userData_", ""});
            case 3:
                return new RequestCreateConversation();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestCreateConversation.class) {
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

    static {
        RequestCreateConversation requestCreateConversation = new RequestCreateConversation();
        DEFAULT_INSTANCE = requestCreateConversation;
        t_2.m(RequestCreateConversation.class, requestCreateConversation);
    }

    public RequestCreateConversation() {
        String str = "";
        this.privateName_ = "";
        this.userData_ = str;
        this.cnvGid_ = str;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }
}
