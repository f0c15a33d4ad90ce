/*
 * Holds a protobuf lite reply with one repeated field, a list of ProviderInfo messages. The static
 * block registers the shared default, which getDefaultInstance also returns; dynamicMethod gives
 * the runtime new instances, builders, the field table and a cached parser. getProvidersCount and
 * getProviders read the list directly, so valid indexes run from 0 to the count minus one.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseAvailableProviders extends GeneratedMessageLite implements ResponseAvailableProvidersOrBuilder {
    private static final ResponseAvailableProviders DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Begins as the shared empty list, so the default instance reports zero providers.
     */
    private Internal.ProtobufList providers_ = ProtobufArrayList.EMPTY_LIST;

    static {
        ResponseAvailableProviders responseAvailableProviders = new ResponseAvailableProviders();
        DEFAULT_INSTANCE = responseAvailableProviders;
        GeneratedMessageLite.registerDefaultInstance(ResponseAvailableProviders.class, responseAvailableProviders);
    }

    /**
     * Returns the same registered default on every call, with an empty provider list.
     */
    public static ResponseAvailableProviders getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Returns message info, new instances, the builder or the parser, selected by operation index.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object newMessageInfo;
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Pairs the list field with ProviderInfo.class so each parsed element is built as
                // that type.
                Object[] objArr = {"providers_", ProviderInfo.class};
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                return new ResponseAvailableProviders();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (ResponseAvailableProviders.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            // Assigning the volatile field publishes the finished parser to any
                            // thread that reads it later.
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
        // Casts each element to ProviderInfo; an index outside 0 to count minus one throws
        // IndexOutOfBoundsException, so on the default instance every index fails.
        return (ProviderInfo) this.providers_.get(index);
    }

    public final int getProvidersCount() {
        // Size of the list itself, 0 for the default instance.
        return this.providers_.size();
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseAvailableProvidersOrBuilder {
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
