package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ResponseConversationEvents extends t_2 implements ResponseConversationEventsOrBuilder {
    private static final ResponseConversationEvents DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 events_ = X_2.X;

    static {
        ResponseConversationEvents responseConversationEvents = new ResponseConversationEvents();
        DEFAULT_INSTANCE = responseConversationEvents;
        t_2.m(ResponseConversationEvents.class, responseConversationEvents);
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
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"events_", ConversationEvent.class});
            case 3:
                return new ResponseConversationEvents();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseConversationEvents.class) {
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

    public static final class Builder extends r_2 implements ResponseConversationEventsOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }
}
