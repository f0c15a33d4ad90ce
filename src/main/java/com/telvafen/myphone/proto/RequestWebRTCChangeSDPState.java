/*
 * Holds a protobuf lite request carrying an SDP string, destination number, caller display name
 * and caller id, plus integer id, replacement connection id, SDP type, SIP reject code and
 * transaction id. The lite runtime reaches it only through dynamicMethod, which returns the
 * default instance registered in the static block, new empty instances, builders seeded from that
 * default, the field table, or a parser built once and cached in PARSER. Integer fields start at
 * zero and strings start empty.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestWebRTCChangeSDPState extends GeneratedMessageLite implements RequestWebRTCChangeSDPStateOrBuilder {
    private static final RequestWebRTCChangeSDPState DEFAULT_INSTANCE;
    /**
     * Null until the first parser request; volatile so the cached parser is published safely
     * across threads.
     */
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int id_;
    private int replaceConnectionId_;
    private int sdpType_;
    private int sipRejectCode_;
    private int transactionId_;
    private String sdp_ = "";
    private String destinationNumber_ = "";
    private String callerDisplayName_ = "";
    private String callerID_ = "";

    static {
        RequestWebRTCChangeSDPState requestWebRTCChangeSDPState = new RequestWebRTCChangeSDPState();
        DEFAULT_INSTANCE = requestWebRTCChangeSDPState;
        GeneratedMessageLite.registerDefaultInstance(RequestWebRTCChangeSDPState.class, requestWebRTCChangeSDPState);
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
                // Besides field names, the table carries the WebRTCEndpointSDPState verifier,
                // which the runtime consults to accept or reject a parsed number for the enum
                // field it belongs to.
                Object[] objArr = {"bitField0_", "", "", WebRTCEndpointSDPState.WebRTCEndpointSDPStateVerifier.instance, "transactionId_", "", "destinationNumber_", "callerDisplayName_", "callerID_", "replaceConnectionId_", "sipRejectCode_"};
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                // Fresh empty instance for parsing or building, kept apart from the shared
                // default.
                return new RequestWebRTCChangeSDPState();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    // Locking on the class object means at most one thread creates the parser; the
                    // re-read inside ensures the loser reuses the winner's parser.
                    synchronized (RequestWebRTCChangeSDPState.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = suppliouParser;
                        }
                    }
                }
                return suppliouParser;
            default:
                // Any case number outside 0 to 6 is rejected.
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestWebRTCChangeSDPStateOrBuilder {
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
