package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestUpdatePushSubscriptions extends t_2 implements RequestUpdatePushSubscriptionsOrBuilder {
    private static final RequestUpdatePushSubscriptions DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private PushSubscriptions subscriptions_;

    static {
        RequestUpdatePushSubscriptions requestUpdatePushSubscriptions = new RequestUpdatePushSubscriptions();
        DEFAULT_INSTANCE = requestUpdatePushSubscriptions;
        t_2.m(RequestUpdatePushSubscriptions.class, requestUpdatePushSubscriptions);
    }

    public static void setSubscriptions(RequestUpdatePushSubscriptions requestUpdatePushSubscriptions, PushSubscriptions pushSubscriptions) {
        requestUpdatePushSubscriptions.getClass();
        requestUpdatePushSubscriptions.subscriptions_ = pushSubscriptions;
        requestUpdatePushSubscriptions.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "subscriptions_"});
            case 3:
                return new RequestUpdatePushSubscriptions();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestUpdatePushSubscriptions.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new s_2();
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends C5.r_2 implements RequestUpdatePushSubscriptionsOrBuilder {
        public Builder(t_2 requestUpdatePushSubscriptions) {
            super(requestUpdatePushSubscriptions);
        }
    }
}
