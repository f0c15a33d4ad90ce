package com.telvafen.myphone.proto;

import message.ItemList2;
import message.ApiClient;
import message.LabelKeys;
import message.RawMessageInfo;
import message.EngineConfig;
import message.CarPictureService;

import util.StringFormatter;

public final class ResponseGetExtensions extends CarPictureService implements ResponseGetExtensionsOrBuilder {
    private int action_;
    private int bitField0_;
    private static volatile ApiClient PARSER;
    private static final ResponseGetExtensions DEFAULT_INSTANCE = new ResponseGetExtensions();
    private ItemList2 items_ = LabelKeys.EMPTY;

    static {
        CarPictureService.registerDefaultInstance(ResponseGetExtensions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", ExtensionInfo.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetExtensions();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseGetExtensions.class) {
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

    public static final class Builder extends message.MessageBuilderBase implements ResponseGetExtensionsOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
