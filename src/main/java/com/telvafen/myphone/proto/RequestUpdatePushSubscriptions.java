/*
 * Defines a protobuf-lite message that holds one PushSubscriptions value, with bit 1 of bitField0_
 * marking it as set. The static block creates and registers the shared default instance, and
 * newBuilder derives builders from it. dynamicMethod answers the protobuf runtime's requests for
 * schema info, fresh instances, builders, the default and one lazily made parser. setSubscriptions
 * mutates whatever instance it is handed, so it must not be given the shared default.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestUpdatePushSubscriptions extends GeneratedMessageLite implements RequestUpdatePushSubscriptionsOrBuilder {
    /**
     * Shared empty message created once in the static block; newBuilder and dynamicMethod both
     * start from it.
     */
    private static final RequestUpdatePushSubscriptions DEFAULT_INSTANCE;
    /**
     * Created on first request; volatile so that threads skipping the lock still see a fully built
     * parser.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private PushSubscriptions subscriptions_;

    static {
        RequestUpdatePushSubscriptions requestUpdatePushSubscriptions = new RequestUpdatePushSubscriptions();
        DEFAULT_INSTANCE = requestUpdatePushSubscriptions;
        // Registering lets GeneratedMessageLite look this default up by class.
        GeneratedMessageLite.registerDefaultInstance(RequestUpdatePushSubscriptions.class, requestUpdatePushSubscriptions);
    }

    public static void setSubscriptions(RequestUpdatePushSubscriptions requestUpdatePushSubscriptions, PushSubscriptions pushSubscriptions) {
        // getClass() serves as a null check on the message; pushSubscriptions itself is stored as
        // given, and then bit 1 records presence.
        requestUpdatePushSubscriptions.getClass();
        requestUpdatePushSubscriptions.subscriptions_ = pushSubscriptions;
        requestUpdatePushSubscriptions.bitField0_ |= 1;
    }

    /**
     * Builders start from the shared default; createBuilder returns the library's builder type,
     * hence the cast.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Called by GeneratedMessageLite with an operation code; each case returns what that operation
     * needs.
     */
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // Dispatches on the code StringFormatter.k yields for i; any code outside 0 to 6 throws
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names the fields the runtime reads and writes for this message, presence bits
                // first.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "subscriptions_"});
            case 3:
                return new RequestUpdatePushSubscriptions();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the second read inside the lock stops two threads from
                // each creating and publishing a parser.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestUpdatePushSubscriptions.class) {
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

    /**
     * Thin subclass; all building logic comes from GeneratedMessageLite.Builder acting on the
     * instance passed in.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdatePushSubscriptionsOrBuilder {
        public Builder(GeneratedMessageLite requestUpdatePushSubscriptions) {
            super(requestUpdatePushSubscriptions);
        }
    }
}
