/*
 * Defines a protobuf lite request with no fields at all, so every instance carries only what the
 * runtime itself tracks. The static block builds and registers the shared default, which
 * getDefaultInstance exposes; dynamicMethod serves the runtime's other operations from that
 * default, including builders and a parser created once on demand.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestWelcomeEmail extends GeneratedMessageLite implements RequestWelcomeEmailOrBuilder {
    private static final RequestWelcomeEmail DEFAULT_INSTANCE;
    /**
     * No initializer is needed: as a static reference it starts null until the first parser
     * request fills it.
     */
    private static volatile Parser PARSER;

    static {
        RequestWelcomeEmail requestWelcomeEmail = new RequestWelcomeEmail();
        DEFAULT_INSTANCE = requestWelcomeEmail;
        GeneratedMessageLite.registerDefaultInstance(RequestWelcomeEmail.class, requestWelcomeEmail);
    }

    /**
     * Returns the same object on every call, the one registered in the static block.
     */
    public static RequestWelcomeEmail getDefaultInstance() {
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
                // Passes null as the objects array, consistent with the class declaring no fields
                // to name.
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", null);
                break;
            case 3:
                // Each call makes a distinct empty instance; none of them is the shared default.
                return new RequestWelcomeEmail();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once into a local, so the null check and the return use
                // the same value.
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (RequestWelcomeEmail.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestWelcomeEmailOrBuilder {
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
