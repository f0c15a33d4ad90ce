package com.telvafen.myphone.proto;

import message.ApiClient;
import message.RawMessageInfo;
import message.EngineConfig;
import message.CarPictureService;

import util.StringFormatter;

public final class ResponseGetFwdProfiles extends CarPictureService implements ResponseGetFwdProfilesOrBuilder {
    private int bitField0_;
    private static volatile ApiClient PARSER;
    private static final ResponseGetFwdProfiles DEFAULT_INSTANCE = new ResponseGetFwdProfiles();
    private ForwardingProfiles profiles_;

    static {
        CarPictureService.registerDefaultInstance(ResponseGetFwdProfiles.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {"bitField0_", "profiles_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetFwdProfiles();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                ApiClient parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseGetFwdProfiles.class) {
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

    public static final class Builder extends message.MessageBuilderBase implements ResponseGetFwdProfilesOrBuilder {
        public Builder(CarPictureService message) {
            super(message);
        }
    }
}
