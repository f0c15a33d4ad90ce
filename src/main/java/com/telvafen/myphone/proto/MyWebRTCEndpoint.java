/*
 * Defines a protobuf lite message that carries an action, a repeated items_ list of WebRTCCall
 * entries, a registration flag and deviceContact_. The default instance is built at class load.
 * The runtime obtains the schema, fresh instances, builders and a shared parser from that default
 * through dynamicMethod.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class MyWebRTCEndpoint extends GeneratedMessageLite implements MyWebRTCEndpointOrBuilder {
    private static final MyWebRTCEndpoint DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    private boolean isWebRTCEnpointRegistered_;
    /**
     * Begins as the shared empty list, and deviceContact_ likewise starts as an empty string, so
     * neither field is null on a new message.
     */
    private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;
    private String deviceContact_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements MyWebRTCEndpointOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        MyWebRTCEndpoint myWebRTCEndpoint = new MyWebRTCEndpoint();
        DEFAULT_INSTANCE = myWebRTCEndpoint;
        GeneratedMessageLite.registerDefaultInstance(MyWebRTCEndpoint.class, myWebRTCEndpoint);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                // Returns 1 without any checks, so every instance counts as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Order matters here: each verifier or element class follows the field it belongs
                // to, with ActionType.ActionTypeVerifier.instance after action_ and
                // WebRTCCall.class after items_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "items_", WebRTCCall.class, "isWebRTCEnpointRegistered_", "deviceContact_"});
            case 3:
                return new MyWebRTCEndpoint();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // A cheap unlocked read comes first, and the lock and second read are reached only
                // while PARSER is still null.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (MyWebRTCEndpoint.class) {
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
}
