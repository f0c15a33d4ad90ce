/*
 * Protobuf lite message with a single string field, text_, and no presence bit. The runtime
 * reaches the schema, instances, builders and parser through dynamicMethod, and the static setText
 * is what writes the text.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class ParticipantFilter extends GeneratedMessageLite implements ParticipantFilterOrBuilder {
    private static final ParticipantFilter DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /** The text a participant's name or number holds (the recordings' search). */
    private String text_ = "";

    static {
        DEFAULT_INSTANCE = new ParticipantFilter();
        // Registers the one default instance with the runtime, which relies on it for builders and
        // parsing.
        registerDefaultInstance(ParticipantFilter.class, DEFAULT_INSTANCE);
    }

    public static ParticipantFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setText(ParticipantFilter filter, String text) {
        // getClass on the argument throws NullPointerException for null before the field changes,
        // so this setter never stores null.
        text.getClass();
        // Overwrites the given message in place; this setter does not copy the message.
        filter.text_ = text;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases are selected by StringFormatter.k(i). Unmatched values throw
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema names only text_, with no bit field in front, because the string
                // carries no presence bit.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"text_"});
            case 3:
                return new ParticipantFilter();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Builds the shared parser on first request under a class lock, re-checking PARSER
                // so that only one parser is kept.
                if ((parser = PARSER) == null) {
                    synchronized (ParticipantFilter.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements ParticipantFilterOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        @Override
        public final ParticipantFilter build() {
            // Returns the builder's message narrowed to ParticipantFilter.
            return (ParticipantFilter) super.build();
        }
    }
}
