package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class ResponseConversationInfo extends t_2 implements ResponseConversationInfoOrBuilder {
    private static final ResponseConversationInfo DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private ChatPartyInfo conversation_;
    private boolean isNew_;

    static {
        ResponseConversationInfo responseConversationInfo = new ResponseConversationInfo();
        DEFAULT_INSTANCE = responseConversationInfo;
        t_2.m(ResponseConversationInfo.class, responseConversationInfo);
    }

    public static ResponseConversationInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object d(int i) {
        U_2 parser;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "conversation_", "isNew_"});
            case 3:
                return new ResponseConversationInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (ResponseConversationInfo.class) {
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

    public final ChatPartyInfo getConversation() {
        ChatPartyInfo chatPartyInfo = this.conversation_;
        return chatPartyInfo == null ? ChatPartyInfo.getDefaultInstance() : chatPartyInfo;
    }

    public final boolean hasConversation() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends r_2 implements ResponseConversationInfoOrBuilder {
        public Builder(t_2 defaultInstance) {
            super(defaultInstance);
        }
    }
}
