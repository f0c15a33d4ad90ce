/*
 * Holds a lite protobuf message for one call: int fields for action, id, SDP type, transaction id
 * and hold state, String fields for SDP text, the other party's display name and number and a
 * dialog id, plus a presence bit field. Only construction and dynamicMethod are defined. The
 * constructor fills the four strings with empty values. dynamicMethod gives the protobuf runtime
 * the field table, new instances, a builder, the shared default instance and a lazily built
 * parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

/**
 * <pre>
 * =================================================================================================
 * WebRTC Call
 * =================================================================================================
 * </pre>
 */
public final class WebRTCCall extends GeneratedMessageLite implements WebRTCCallOrBuilder {
    private int bitField0_;
    private int action_;
    private int id_;
    private int sdpType_;
    private String sdp_;
    private String otherPartyDisplayname_;
    private String otherPartyNumber_;
    private int transactionId_;
    private String sIPDialogID_;
    /**
     * Stores a WebRTCHoldState wire number; the field table attaches that enum's verifier to it.
     */
    private int holdState_;
    private static final WebRTCCall DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    /**
     * Only the four String fields get initial values; every int field starts at 0.
     */
    public WebRTCCall() {
        otherPartyDisplayname_ = "";
        otherPartyNumber_ = "";
        sdp_ = "";
        sIPDialogID_ = "";
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements WebRTCCallOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The case comes from StringFormatter.caseOf, and any result other than 0 to 6 throws
        // UnsupportedOperationException.
        switch (StringFormatter.caseOf(methodToInvoke)) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                // Entries pair with the fields in order, and each verifier sits next to the enum
                // field it checks, such as WebRTCHoldState's after holdState_, so reordering
                // entries breaks that pairing.
                Object[] objects = {
                        "bitField0_",
                        "action_",
                        ActionType.ActionTypeVerifier.instance,
                        "",
                        "",
                        WebRTCEndpointSDPState.WebRTCEndpointSDPStateVerifier.instance,
                        "otherPartyDisplayname_",
                        "otherPartyNumber_",
                        "transactionId_",
                        "",
                        "",
                        "holdState_",
                        WebRTCHoldState.WebRTCHoldStateVerifier.instance,
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);

            case 3:
                return new WebRTCCall();

            case 4:
                return new Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // PARSER is volatile, and the second check under the class lock keeps racing
                // threads from storing two parsers.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebRTCCall.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;

        }
        throw new UnsupportedOperationException();
    }

    static {
        // Creates and registers the single default instance that the builder and parser cases pass
        // on.
        DEFAULT_INSTANCE = new WebRTCCall();
        GeneratedMessageLite.registerDefaultInstance(WebRTCCall.class, DEFAULT_INSTANCE);
    }
}
