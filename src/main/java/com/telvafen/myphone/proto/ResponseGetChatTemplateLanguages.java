package com.telvafen.myphone.proto;

import message.ItemList2;
import message.ApiClient;
import message.LabelKeys;
import message.RawMessageInfo;
import message.EngineConfig;
import message.CarPictureService;

import util.StringFormatter;

public final class ResponseGetChatTemplateLanguages extends CarPictureService implements ResponseGetChatTemplateLanguagesOrBuilder {
    private static volatile ApiClient PARSER;
    private static final ResponseGetChatTemplateLanguages DEFAULT_INSTANCE = new ResponseGetChatTemplateLanguages();
    private ItemList2 languages_ = LabelKeys.EMPTY;

    static {
        CarPictureService.registerDefaultInstance(ResponseGetChatTemplateLanguages.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {"languages_", ChatTemplateLanguage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetChatTemplateLanguages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseGetChatTemplateLanguages.class) {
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

    public static final class Builder extends message.MessageBuilderBase implements ResponseGetChatTemplateLanguagesOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
