/*
 * Defines a protobuf-lite message whose only field is a repeated list of Param messages, with no
 * presence bits and no merge logic of its own. The runtime reaches it through dynamicMethod. That
 * method returns the default instance, new instances, builders, schema info, or a lazily created
 * parser shared by all callers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class WmBridgeParameters extends GeneratedMessageLite implements WmBridgeParametersOrBuilder {
    private static final WmBridgeParameters DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Begins as the shared immutable empty list rather than a new list for each message.
     */
    private Internal.ProtobufList parameters_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements WmBridgeParametersOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        WmBridgeParameters wmBridgeParameters = new WmBridgeParameters();
        DEFAULT_INSTANCE = wmBridgeParameters;
        GeneratedMessageLite.registerDefaultInstance(WmBridgeParameters.class, wmBridgeParameters);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Schema entries name the list field and its element class, so repeated entries
                // are read as Param messages.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"parameters_", Param.class});
            case 3:
                return new WmBridgeParameters();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built at most once: the volatile read skips the lock once PARSER
                // is set, and the read inside the lock covers a thread that set it in the
                // meantime.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WmBridgeParameters.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
