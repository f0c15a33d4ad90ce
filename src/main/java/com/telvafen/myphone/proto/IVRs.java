/*
 * Holds a list of IVRInfo entries together with an action, as a protobuf-lite message. The static
 * block registers the default instance that builders and the parser are built on. dynamicMethod
 * creates the parser lazily under the class lock. Unlike the group messages, this class defines no
 * merge logic of its own.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class IVRs extends GeneratedMessageLite implements IVRsOrBuilder {
    private static final IVRs DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared empty list, which is not mutable.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements IVRsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        IVRs defaultInstance = new IVRs();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IVRs.class, defaultInstance);
    }

    @Override
    public Object dynamicMethod(int i) {
        Parser parser;
        // Dispatches on the value StringFormatter.format returns for i; any value without a case
        // throws UnsupportedOperationException.
        switch (StringFormatter.format(i)) {
            case 3:
                return new IVRs();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 2:
                // IVRInfo.class follows items_ as the element type of the repeated field, and the
                // ActionType verifier follows action_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", IVRInfo.class});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so at most one parser is ever
                // created.
                parser = PARSER;
                if (parser == null) {
                    synchronized (IVRs.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                            return parser;
                        }
                        return parser;
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
