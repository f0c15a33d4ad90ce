/*
 * Defines a protobuf-lite message with an integer type field, checked against DnType, and an
 * optional Contact update. The static block builds and registers the shared default instance.
 * dynamicMethod supplies the runtime with the field layout, new instances, builders, the default
 * instance and a parser created once under a class lock.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseExtensionsChanged extends GeneratedMessageLite implements ResponseExtensionsChangedOrBuilder {
    private static final ResponseExtensionsChanged DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits for the fields below. No accessor in this class reads them.
     */
    private int bitField0_;
    /**
     * Holds the DnType number as a plain int. The verifier in the layout array is tied to this
     * field.
     */
    private int type_;
    private Contact update_;

    static {
        ResponseExtensionsChanged responseExtensionsChanged = new ResponseExtensionsChanged();
        DEFAULT_INSTANCE = responseExtensionsChanged;
        GeneratedMessageLite.registerDefaultInstance(ResponseExtensionsChanged.class, responseExtensionsChanged);
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser apiClient;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The DnType verifier sits directly after "type_" so the runtime pairs it with
                // that field. Moving it elsewhere in the array would pair it with the wrong entry.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "type_", DnType.DnTypeVerifier.INSTANCE, "update_"});
            case 3:
                return new ResponseExtensionsChanged();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. The re-read inside the lock keeps racing threads from
                // creating two parsers and leaves PARSER set only once.
                Parser apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseExtensionsChanged.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseExtensionsChangedOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
