/*
 * Carries a single int field, originalMsgId_, as a lite protobuf message, with its presence
 * tracked in bitField0_. No accessor or setter for that field is declared here, so the field is
 * reached through the runtime. The runtime gets the field list, the default instance, builders and
 * the parser from dynamicMethod. The Builder adds nothing beyond the base builder.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ForwardInfo extends GeneratedMessageLite implements ForwardInfoOrBuilder {
    private static final ForwardInfo DEFAULT_INSTANCE = new ForwardInfo();
    /**
     * Created at most once, on its first request in dynamicMethod; volatile so that other threads
     * see the finished parser.
     */
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int originalMsgId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ForwardInfo.class, DEFAULT_INSTANCE);
    }

    // Dispatches the runtime's per-message operations by their ordinal.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 1:
                return null;
            case 2:
                // These names must match the Java field names, since the runtime finds the fields
                // by name.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "originalMsgId_"});
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new ForwardInfo();
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser ValueMap = PARSER;
                if (ValueMap != null) {
                    return ValueMap;
                }
                synchronized (ForwardInfo.class) {
                    Parser ValueMap2 = PARSER;
                    if (ValueMap2 != null) {
                        return ValueMap2;
                    }
                    Parser protobuf = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = protobuf;
                    return protobuf;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ForwardInfoOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

}
