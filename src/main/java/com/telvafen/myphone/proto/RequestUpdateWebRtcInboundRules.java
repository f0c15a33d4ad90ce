/*
 * Defines a protobuf-lite message that pairs an ActionType number in action_ with a repeated list
 * of WebRtcInboundRule messages in items_. The static block registers the shared default.
 * dynamicMethod hands the runtime schema info, new instances, builders, that default and a parser
 * that is created once under a class lock.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestUpdateWebRtcInboundRules extends GeneratedMessageLite implements RequestUpdateWebRtcInboundRulesOrBuilder {
    private static final RequestUpdateWebRtcInboundRules DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Stored as the enum's number rather than the constant; the schema info pairs it with
     * ActionTypeVerifier so values can be checked.
     */
    private int action_;
    private int bitField0_;
    /**
     * Starts as the library's shared immutable empty list, so new messages share one empty list
     * rather than each allocating one.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;

    static {
        RequestUpdateWebRtcInboundRules requestUpdateWebRtcInboundRules = new RequestUpdateWebRtcInboundRules();
        DEFAULT_INSTANCE = requestUpdateWebRtcInboundRules;
        // Registration makes this default reachable by class for the runtime.
        GeneratedMessageLite.registerDefaultInstance(RequestUpdateWebRtcInboundRules.class, requestUpdateWebRtcInboundRules);
    }

    /**
     * Runtime entry point; every supported operation code returns from its own case.
     */
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // Codes outside 0 to 6, after mapping by StringFormatter.k, throw
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The verifier follows action_ and the class follows items_, telling the runtime
                // how to check the enum and which message type to build for each list element.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", WebRtcInboundRule.class});
            case 3:
                return new RequestUpdateWebRtcInboundRules();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field keeps parser creation to one per
                // class.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestUpdateWebRtcInboundRules.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdateWebRtcInboundRulesOrBuilder {
        public Builder(GeneratedMessageLite requestUpdateWebRtcInboundRules) {
            super(requestUpdateWebRtcInboundRules);
        }
    }
}
