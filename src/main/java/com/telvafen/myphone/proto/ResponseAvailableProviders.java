package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class ResponseAvailableProviders extends t_2 implements ResponseAvailableProvidersOrBuilder {
    private static final ResponseAvailableProviders DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private B_2 providers_ = X_2.X;

    static {
        ResponseAvailableProviders responseAvailableProviders = new ResponseAvailableProviders();
        DEFAULT_INSTANCE = responseAvailableProviders;
        t_2.m(ResponseAvailableProviders.class, responseAvailableProviders);
    }

    public static ResponseAvailableProviders getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Returns message info, new instances, the builder or the parser, selected by operation index.
    @Override
    public final Object d(int methodToInvoke) {
        Object newMessageInfo;
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"providers_", ProviderInfo.class};
                newMessageInfo = new Y_2(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                return new ResponseAvailableProviders();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (ResponseAvailableProviders.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new s_2();
                            PARSER = suppliouParser;
                        }
                    }
                }
                return suppliouParser;
            default:
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public final ProviderInfo getProviders(int index) {
        return (ProviderInfo) this.providers_.get(index);
    }

    public final int getProvidersCount() {
        return this.providers_.size();
    }

    public static final class Builder extends C5.r_2 implements ResponseAvailableProvidersOrBuilder {
        public Builder(t_2 destructorCallback) {
            super(destructorCallback);
        }
    }
}
