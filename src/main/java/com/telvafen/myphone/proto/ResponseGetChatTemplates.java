package com.telvafen.myphone.proto;

import message.ItemList2;
import message.ApiClient;
import message.LabelKeys;
import message.RawMessageInfo;
import message.EngineConfig;
import message.CarPictureService;

import util.StringFormatter;

public final class ResponseGetChatTemplates extends CarPictureService implements ResponseGetChatTemplatesOrBuilder {
    private static volatile ApiClient PARSER;
    private static final ResponseGetChatTemplates DEFAULT_INSTANCE = new ResponseGetChatTemplates();
    private ItemList2 templates_ = LabelKeys.EMPTY;

    static {
        CarPictureService.registerDefaultInstance(ResponseGetChatTemplates.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {"templates_", ChatTemplate.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetChatTemplates();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseGetChatTemplates.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new EngineConfig();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends message.MessageBuilderBase implements ResponseGetChatTemplatesOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
