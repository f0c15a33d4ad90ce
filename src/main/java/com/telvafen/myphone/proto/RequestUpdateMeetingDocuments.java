/*
 * Declares a protobuf lite message that has no fields. dynamicMethod hands out the shared default
 * instance, fresh instances and builders, an empty field layout, and a parser made once on first
 * use; the Builder has nothing to set and only builds.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestUpdateMeetingDocuments extends GeneratedMessageLite implements RequestUpdateMeetingDocumentsOrBuilder {
    private static final RequestUpdateMeetingDocuments DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DEFAULT_INSTANCE = new RequestUpdateMeetingDocuments();
        registerDefaultInstance(RequestUpdateMeetingDocuments.class, DEFAULT_INSTANCE);
    }

    public static RequestUpdateMeetingDocuments getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns one runtime object per case chosen by StringFormatter.k(i); any unmatched result
     * throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // An empty field array: no fields are declared, so every instance matches
                // DEFAULT_INSTANCE in all declared content.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new RequestUpdateMeetingDocuments();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked locking: the second read under the lock keeps racing threads from
                // creating two parsers, and volatile publishes the result.
                if ((parser = PARSER) == null) {
                    synchronized (RequestUpdateMeetingDocuments.class) {
                        if ((parser = PARSER) == null) {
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

    /**
     * Builder with no setters; build() only casts the base result to this message type.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdateMeetingDocumentsOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        @Override
        public final RequestUpdateMeetingDocuments build() {
            return (RequestUpdateMeetingDocuments) super.build();
        }
    }
}
