/*
 * Holds one IVR entry as a protobuf-lite message: an action, an id, a name, a number and a nested
 * LocalConnections message for waiting calls. The static block registers the default instance.
 * dynamicMethod, switching on the value StringFormatter.format gives for i, returns a new
 * instance, a builder over the default instance, the field layout, the default instance itself, or
 * a lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class IVRInfo extends GeneratedMessageLite implements IVRInfoOrBuilder {
    private static final IVRInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int action_;
    /**
     * Presence bits for the message; no method in this class reads or writes them.
     */
    private int bitField0_;
    private int id_;
    private String name_ = "";
    private String number_ = "";
    /**
     * Starts as null, unlike the two string fields, which start empty.
     */
    private LocalConnections waitingCalls_;

    public static final class Builder extends GeneratedMessageLite.Builder implements IVRInfoOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        IVRInfo defaultInstance = new IVRInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IVRInfo.class, defaultInstance);
    }

    @Override
    public Object dynamicMethod(int i) {
        Parser parser;
        switch (StringFormatter.format(i)) {
            case 3:
                return new IVRInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 2:
                // The ActionType verifier follows action_, so parsed action numbers can be checked
                // against the known values.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "number_", "waitingCalls_"});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER. The returns inside the lock hand
                // back whichever parser is current, so only one is ever created.
                parser = PARSER;
                if (parser == null) {
                    synchronized (IVRInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                            return parser;
                        }
                        return parser;
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
