/*
 * Wraps a repeated list of CallHistoryParty messages as a protobuf lite message. The static block
 * creates and registers the default instance. getDefaultInstance returns that instance, and
 * dynamicMethod uses it to seed the builder and the lazily built parser. getParties exposes the
 * stored list itself.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class CallHistoryConnections extends GeneratedMessageLite implements CallHistoryConnectionsOrBuilder {
    private static final CallHistoryConnections DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the library's shared empty list constant, not a fresh list for each instance.
     */
    private Internal.ProtobufList parties_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements CallHistoryConnectionsOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        CallHistoryConnections instance = new CallHistoryConnections();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CallHistoryConnections.class, instance);
    }

    /**
     * CallHistoryRecord.getConnections returns this when its connections field is null, so its
     * callers never receive null.
     */
    public static CallHistoryConnections getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Pairs the list field with CallHistoryParty.class, which tells the runtime the
                // message type each element decodes to.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"parties_", CallHistoryParty.class});
            case 3:
                return new CallHistoryConnections();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class means only one parser is built and published
                // through the volatile field.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CallHistoryConnections.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final Internal.ProtobufList getParties() {
        return this.parties_;
    }
}
