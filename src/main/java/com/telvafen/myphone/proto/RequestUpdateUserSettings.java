/*
 * Defines a protobuf-lite message that carries one UserSettings value in settings_, with
 * bitField0_ for its presence bit. The static block builds and registers the shared default.
 * dynamicMethod serves that default, fresh instances, builders, schema info and one lazily created
 * parser to the protobuf runtime.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestUpdateUserSettings extends GeneratedMessageLite implements RequestUpdateUserSettingsOrBuilder {
    /**
     * Single shared empty message; builders and the parser are derived from it.
     */
    private static final RequestUpdateUserSettings DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser published under the class lock is seen complete by readers that
     * skip the lock.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private UserSettings settings_;

    static {
        RequestUpdateUserSettings requestUpdateUserSettings = new RequestUpdateUserSettings();
        DEFAULT_INSTANCE = requestUpdateUserSettings;
        // Registration lets the runtime find this default by class.
        GeneratedMessageLite.registerDefaultInstance(RequestUpdateUserSettings.class, requestUpdateUserSettings);
    }

    /**
     * The runtime's entry point; it returns different objects per operation code.
     */
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // Codes come through StringFormatter.k; anything other than 0 to 6 throws.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The object array names bitField0_ and settings_ so the runtime can reach them
                // without generated accessors.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "settings_"});
            case 3:
                return new RequestUpdateUserSettings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Re-checking PARSER inside the lock stops a second parser from replacing the
                // first.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestUpdateUserSettings.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdateUserSettingsOrBuilder {
        public Builder(GeneratedMessageLite requestUpdateUserSettings) {
            super(requestUpdateUserSettings);
        }
    }
}
