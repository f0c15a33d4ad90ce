/*
 * Models a protobuf-lite request naming a conversation id, an id to start from and a count. Static
 * setters write one field and set its presence bit in bitField0_, and the instance getters read
 * the raw fields back. RequestGetMyLastMessagesKt.Dsl calls both through its builder's instance.
 * dynamicMethod serves the runtime's requests for metadata, instances, builders and the parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetMyLastMessages extends GeneratedMessageLite implements RequestGetMyLastMessagesOrBuilder {
    private static volatile Parser PARSER;
    private static final RequestGetMyLastMessages DEFAULT_INSTANCE = new RequestGetMyLastMessages();
    /**
     * Holds the presence bits: 2 for count_, 4 for startFromId_ and 8 for idConversation_. Calling
     * setCount and then setIdConversation leaves it at 2 | 8 = 10.
     */
    private int bitField0_;
    private int count_;
    private int idConversation_;
    private String party_ = "";
    private int startFromId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(RequestGetMyLastMessages.class, DEFAULT_INSTANCE);
    }

    /**
     * Setting 0 still marks the field as present, because the OR'd bit, not the value, records the
     * write. Bits already set are kept.
     */
    public static void setCount(RequestGetMyLastMessages messages, int count) {
        messages.bitField0_ |= 2;
        messages.count_ = count;
    }

    public static void setIdConversation(RequestGetMyLastMessages messages, int idConversation) {
        messages.bitField0_ |= 8;
        messages.idConversation_ = idConversation;
    }

    public static void setStartFromId(RequestGetMyLastMessages messages, int startFromId) {
        messages.bitField0_ |= 4;
        messages.startFromId_ = startFromId;
    }

    /**
     * Getters return only the stored value. An unset field reads as 0, just like one set to 0, and
     * only bitField0_ tells the two apart.
     */
    public final int getIdConversation() {
        return this.idConversation_;
    }

    public final int getStartFromId() {
        return this.startFromId_;
    }

    public final int getCount() {
        return this.count_;
    }

    /**
     * Every builder starts from the shared default instance.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.ordinal gives for i. Any other value throws
        // UnsupportedOperationException.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names must match the private fields exactly, because the runtime finds them
                // by reflection; renaming a field breaks parsing.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "party_", "count_", "startFromId_", "idConversation_"});
            case 3:
                return new RequestGetMyLastMessages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read under the lock stops two threads from both creating a
                    // parser.
                    synchronized (RequestGetMyLastMessages.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetMyLastMessagesOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
