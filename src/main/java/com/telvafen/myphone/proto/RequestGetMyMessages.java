/*
 * Models a protobuf-lite request holding a from number, a from bridge number, an only-new flag and
 * a DateTime starting point, with presence bits kept in bitField0_. The runtime reaches these
 * fields through the names listed in dynamicMethod. The same method supplies new instances,
 * builders, the default instance and a parser that is built once and then shared.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetMyMessages extends GeneratedMessageLite implements RequestGetMyMessagesOrBuilder {
    private static volatile Parser PARSER;
    private static final RequestGetMyMessages DEFAULT_INSTANCE = new RequestGetMyMessages();
    private int bitField0_;
    /**
     * Both strings start as empty strings rather than null, so reading one before any write
     * returns empty text.
     */
    private String fromNumber_ = "";
    private String fromBridgeNumber_ = "";
    private boolean onlyNew_;
    /**
     * Has no initializer, so it is null until it is set or parsed.
     */
    private DateTime startingFrom_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RequestGetMyMessages.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.ordinal gives for i. Any value outside the
        // listed cases throws.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                // Returning 1 marks every instance as initialized for the runtime.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime binds these names to the private fields by reflection, so they must
                // match the field names exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "onlyNew_", "fromNumber_", "fromBridgeNumber_", "startingFrom_"});
            case 3:
                return new RequestGetMyMessages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked under the class lock, so only one parser is ever stored in
                    // the volatile field.
                    synchronized (RequestGetMyMessages.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetMyMessagesOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
