package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestUpdateWebRtcInboundRules extends t_2 implements RequestUpdateWebRtcInboundRulesOrBuilder {
    private static final RequestUpdateWebRtcInboundRules DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int action_;
    private int bitField0_;
    private B_2 items_ = X_2.X;

    static {
        RequestUpdateWebRtcInboundRules requestUpdateWebRtcInboundRules = new RequestUpdateWebRtcInboundRules();
        DEFAULT_INSTANCE = requestUpdateWebRtcInboundRules;
        t_2.m(RequestUpdateWebRtcInboundRules.class, requestUpdateWebRtcInboundRules);
    }

    @Override // C5.t_2
    public final Object d(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.INSTANCE, "items_", WebRtcInboundRule.class});
            case 3:
                return new RequestUpdateWebRtcInboundRules();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestUpdateWebRtcInboundRules.class) {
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

    public static final class Builder extends C5.r_2 implements RequestUpdateWebRtcInboundRulesOrBuilder {
        public Builder(t_2 requestUpdateWebRtcInboundRules) {
            super(requestUpdateWebRtcInboundRules);
        }
    }
}
