/*
 * Defines a protobuf-lite message holding an action and a repeated list of WmPolling entries, with
 * presence bits in bitField0_. It has no merge logic. dynamicMethod serves the runtime with the
 * default instance, new instances, builders, schema info and one lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class WmPollings extends GeneratedMessageLite implements WmPollingsOrBuilder {
    private static final WmPollings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    private Internal.ProtobufList pollings_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements WmPollingsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        // The default instance is assigned before it is registered, so DEFAULT_INSTANCE is already
        // set by the time the runtime receives it.
        WmPollings wmPollings = new WmPollings();
        DEFAULT_INSTANCE = wmPollings;
        GeneratedMessageLite.registerDefaultInstance(WmPollings.class, wmPollings);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Schema entries tie action_ to the ActionType verifier and pollings_ to its
                // WmPolling element class, so nested entries are read as WmPolling messages.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "pollings_", WmPolling.class});
            case 3:
                return new WmPollings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and read twice, once outside the lock and once inside it, so
                // at most one parser is ever installed.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WmPollings.class) {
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
