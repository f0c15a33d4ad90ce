/*
 * Holds a lite protobuf message with an ActionType wire number, a presence bit field and a
 * repeated list of WebMeetingState messages. A new instance starts with the shared empty list.
 * dynamicMethod is the single point where the protobuf runtime gets the field table, new
 * instances, a builder, the default instance and a lazily built parser. The default instance is
 * created and registered once, in the static initializer at the end.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

/**
 * <pre>
 * ==================================================================================================
 * Web meetings list
 * ==================================================================================================
 * </pre>
 */
public final class WebMeetings extends GeneratedMessageLite implements WebMeetingsOrBuilder {
    private int bitField0_;
    private int action_;
    private Internal.ProtobufList items_;
    private static final WebMeetings DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    public WebMeetings() {
        // Starts from the shared empty list, which must be copied before anything is appended to
        // it.
        items_ = ProtobufArrayList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The case is chosen from StringFormatter.caseOf's result, and unmatched results reach the
        // exception at the end.
        switch (StringFormatter.caseOf(methodToInvoke)) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                // Entries pair with the fields in order: the ActionType verifier follows action_,
                // and WebMeetingState.class names the element type of items_.
                Object[] objects = {
                        "bitField0_",
                        "action_",
                        ActionType.ActionTypeVerifier.instance,
                        "items_",
                        WebMeetingState.class,
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);

            case 3:
                return new WebMeetings();

            case 4:
                return new Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // PARSER is volatile, so reading it once and checking it again under the class
                // lock stores exactly one parser across racing threads.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebMeetings.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements WebMeetingsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        // Runs last in class initialization, so DEFAULT_INSTANCE is set before any outside caller
        // reaches dynamicMethod.
        DEFAULT_INSTANCE = new WebMeetings();
        GeneratedMessageLite.registerDefaultInstance(WebMeetings.class, DEFAULT_INSTANCE);
    }
}
