/*
 * Defines a protobuf lite message with one boolean permission flag. dynamicMethod answers the
 * runtime's requests with the layout, new instances, a Builder, the shared default or a lazily
 * created parser. DEFAULT_INSTANCE is registered by class in the static block so those requests
 * can find it.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseGetMyRights extends GeneratedMessageLite implements ResponseGetMyRightsOrBuilder {
    private int bitField0_;
    /**
     * Java's default false applies until a parsed value or builder sets it.
     */
    private boolean canModifyCompanyBook_;
    private static volatile Parser PARSER;
    private static final ResponseGetMyRights DEFAULT_INSTANCE = new ResponseGetMyRights();

    static {
        // DEFAULT_INSTANCE is declared above this block, so it is already constructed when
        // registered.
        GeneratedMessageLite.registerDefaultInstance(ResponseGetMyRights.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The runtime resolves these names by reflection, so each must match a declared
                // field exactly.
                Object[] objArr = {"bitField0_", "canModifyCompanyBook_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetMyRights();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                Parser parser = PARSER;
                if (parser == null) {
                    // Re-reading under the lock stops two threads from each building and storing
                    // their own parser.
                    synchronized (ResponseGetMyRights.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseGetMyRightsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
