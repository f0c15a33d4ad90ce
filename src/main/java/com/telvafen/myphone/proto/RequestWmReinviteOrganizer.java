/*
 * Holds a protobuf lite request with a participant name and a meeting row id. The runtime works it
 * through dynamicMethod, which returns the default instance registered at class load, new empty
 * instances, builders seeded from that default, the field table naming bitField0_,
 * participantName_ and meetingRowId_, or a parser made on the first request and reused afterwards.
 * The row id starts at zero and the name starts empty.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestWmReinviteOrganizer extends GeneratedMessageLite implements RequestWmReinviteOrganizerOrBuilder {
    private static final RequestWmReinviteOrganizer DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * Zero until set, so an unset row id reads as 0.
     */
    private int meetingRowId_;
    private String participantName_ = "";

    static {
        RequestWmReinviteOrganizer requestWmReinviteOrganizer = new RequestWmReinviteOrganizer();
        DEFAULT_INSTANCE = requestWmReinviteOrganizer;
        GeneratedMessageLite.registerDefaultInstance(RequestWmReinviteOrganizer.class, requestWmReinviteOrganizer);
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
                // Order and spelling must match the declared fields, since the runtime binds each
                // name to its Java field.
                Object[] objArr = {"bitField0_", "participantName_", "meetingRowId_"};
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                // Separate from the shared default so mutation during parsing stays local.
                return new RequestWmReinviteOrganizer();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: read once without locking, then re-check under the
                // class lock before building the parser.
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (RequestWmReinviteOrganizer.class) {
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = suppliouParser;
                        }
                    }
                }
                return suppliouParser;
            default:
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestWmReinviteOrganizerOrBuilder {
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
