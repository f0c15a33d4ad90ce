/*
 * Defines a protobuf-lite message with an action, an id, name and owner strings and a repeated
 * list of Param fields, with presence bits in bitField0_. Unlike WebRtcInboundRule it has no
 * mergeFields. All of its behavior therefore comes from dynamicMethod and the runtime it serves,
 * which supplies default and new instances, builders, schema info and a shared parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class WmPolling extends GeneratedMessageLite implements WmPollingOrBuilder {
    private static final WmPolling DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    /**
     * Starts as the shared immutable empty list.
     */
    private Internal.ProtobufList fields_ = ProtobufArrayList.EMPTY_LIST;
    private int id_;
    private String name_ = "";
    private String owner_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements WmPollingOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        WmPolling wmPolling = new WmPolling();
        DEFAULT_INSTANCE = wmPolling;
        GeneratedMessageLite.registerDefaultInstance(WmPolling.class, wmPolling);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Schema entries pair action_ with a verifier that checks its numbers against
                // ActionType, and the list field with its Param element class.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "owner_", "fields_", Param.class});
            case 3:
                return new WmPolling();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy parser creation under the class lock; the second read inside the lock keeps
                // a parser built by another thread from being replaced.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WmPolling.class) {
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
