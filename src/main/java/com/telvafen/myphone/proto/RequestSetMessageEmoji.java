/*
 * Holds an emoji request as a protobuf-lite message with idMessage_, msgGid_, memberGid_ and
 * emoji_ fields plus a bitField0_ presence mask. The static setters for emoji_ and idMessage_ each
 * write the value and set its presence bit. RequestSetMessageEmojiKt.Dsl calls those setters on
 * its builder's instance after copyOnWrite. dynamicMethod supplies the default instance, builders,
 * field info and a shared parser it builds lazily.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetMessageEmoji extends GeneratedMessageLite implements RequestSetMessageEmojiOrBuilder {
    private static final RequestSetMessageEmoji DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * The setters here use bit 4 for emoji_ and bit 8 for idMessage_, so setting both gives 4 | 8
     * = 12.
     */
    private int bitField0_;
    private int idMessage_;
    private String msgGid_ = "";
    private String memberGid_ = "";
    private String emoji_ = "";

    static {
        // Creates the single default instance and registers it by class before any builder is made
        // from it.
        RequestSetMessageEmoji requestSetMessageEmoji = new RequestSetMessageEmoji();
        DEFAULT_INSTANCE = requestSetMessageEmoji;
        GeneratedMessageLite.registerDefaultInstance(RequestSetMessageEmoji.class, requestSetMessageEmoji);
    }

    public static void setEmoji(RequestSetMessageEmoji requestSetMessageEmoji, String emoji) {
        // Throws NullPointerException if the target message is null, before the bit or the field
        // changes.
        requestSetMessageEmoji.getClass();
        requestSetMessageEmoji.bitField0_ |= 4;
        requestSetMessageEmoji.emoji_ = emoji;
    }

    public static void setIdMessage(RequestSetMessageEmoji requestSetMessageEmoji, int idMessage) {
        requestSetMessageEmoji.bitField0_ |= 8;
        requestSetMessageEmoji.idMessage_ = idMessage;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Answers the message runtime's requests by kind.
        switch (StringFormatter.forNumber(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "memberGid_", "", "idMessage_"});
            case 3:
                return new RequestSetMessageEmoji();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Builds the shared parser at most once, using the volatile field and a second
                // check under the class lock.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestSetMessageEmoji.class) {
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetMessageEmojiOrBuilder {
        public Builder(GeneratedMessageLite invoker) {
            super(invoker);
        }
    }
}
