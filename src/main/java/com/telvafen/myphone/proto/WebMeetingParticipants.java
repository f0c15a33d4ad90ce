/*
 * Holds a lite protobuf message with an ActionType wire number, a presence bit field and a
 * repeated list of WebMeetingParticipant items. A new instance starts out holding the shared empty
 * list. The static helpers write straight into the instance they are given: setInsertedAction
 * stores the action and its bit, and addItems appends values. dynamicMethod is the single entry
 * point the protobuf runtime uses to get the field table, new instances, a builder, the default
 * instance and a lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;



import util.StringFormatter;

/**
 * <pre>
 * ==================================================================================================
 * A list of participants.
 * ==================================================================================================
 * </pre>
 */
public final class WebMeetingParticipants extends GeneratedMessageLite implements WebMeetingParticipantsOrBuilder {
    /**
     * Presence bits: bit 0x1 records that action_ was written.
     */
    private int bitField0_;
    private int action_;
    private Internal.ProtobufList items_;
    private static final WebMeetingParticipants DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    public WebMeetingParticipants() {
        items_ = ProtobufArrayList.EMPTY_LIST;
    }

    /**
     * Returns the field itself, which is the shared empty list until addItems replaces it.
     */
    public final Internal.ProtobufList getItems() {
        return items_;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The case is chosen by the int that StringFormatter.caseOf returns, and any result
        // outside 0 to 6 reaches the UnsupportedOperationException below.
        switch (StringFormatter.caseOf(methodToInvoke)) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                // Entries pair with the fields in order: the ActionType verifier follows action_
                // to restrict it to known numbers, and WebMeetingParticipant.class follows items_
                // to name the element type, so reordering entries breaks the pairing.
                Object[] objects = {
                        "bitField0_",
                        "action_",
                        ActionType.ActionTypeVerifier.instance,
                        "items_",
                        WebMeetingParticipant.class,
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);

            case 3:
                return new WebMeetingParticipants();

            case 4:
                return new Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // PARSER is volatile, so reading it into a local and checking it again under the
                // class lock means only one parser is ever stored, even when threads race here.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebMeetingParticipants.class) {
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

    public static WebMeetingParticipants getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The cast requires createBuilder to yield this class's Builder; any other type throws
        // ClassCastException.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Mutates the passed instance in place, so the caller must pass one it owns and not the shared
     * default instance.
     */
    public static void setInsertedAction(WebMeetingParticipants builder) {
        ActionType value = ActionType.Inserted;
        builder.action_ = value.getNumber();
        builder.bitField0_ |= 0x1;
    }

    public static void addItems(WebMeetingParticipants builder, Iterable values) {
        // The shared empty list is immutable, so copy it before appending.
        if (!((AbstractProtobufList) builder.items_).isMutable) {
            builder.items_ = GeneratedMessageLite.mutableCopy(builder.items_);
        }
        // After the copy, items_ no longer points at the shared list, so later calls append
        // without copying again.
        AbstractMessageLite.addAll(values, builder.items_);
    }

    static {
        // The default instance is assigned only here, so the methods above can see it once class
        // initialization finishes; registering it lets GeneratedMessageLite look it up by class.
        DEFAULT_INSTANCE = new WebMeetingParticipants();
        GeneratedMessageLite.registerDefaultInstance(WebMeetingParticipants.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements WebMeetingParticipantsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
