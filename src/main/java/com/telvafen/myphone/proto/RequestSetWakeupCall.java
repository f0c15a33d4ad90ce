/*
 * Holds a request with a target extension string and a DateTime, on the lite protobuf runtime,
 * with no setters or getters declared. The static block registers the default instance.
 * dynamicMethod gives the runtime the field layout, new instances, a builder over the default and
 * a parser created once under a class lock.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetWakeupCall extends GeneratedMessageLite implements RequestSetWakeupCallOrBuilder {
    private static final RequestSetWakeupCall DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * when_ has no initializer, so it is null until the runtime or a builder sets it.
     */
    private DateTime when_;
    private String targetExtension_ = "";

    static {
        RequestSetWakeupCall requestSetWakeupCall = new RequestSetWakeupCall();
        DEFAULT_INSTANCE = requestSetWakeupCall;
        GeneratedMessageLite.registerDefaultInstance(RequestSetWakeupCall.class, requestSetWakeupCall);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names appear as targetExtension_ then when_, not in declaration order, and
                // the runtime takes them by position in this array, so their order here is what
                // counts.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "targetExtension_", "when_"});
            case 3:
                return new RequestSetWakeupCall();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetWakeupCall.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                // Every call after the first returns the same parser.
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetWakeupCallOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
