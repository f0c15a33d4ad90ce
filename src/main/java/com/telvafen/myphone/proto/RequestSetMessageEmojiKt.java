/*
 * Provides a Dsl wrapper that sets emoji_ and idMessage_ on a RequestSetMessageEmoji builder and
 * builds the message.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestSetMessageEmojiKt {

    public static final class Dsl {

        private final RequestSetMessageEmoji.Builder _builder;

        public Dsl(RequestSetMessageEmoji.Builder builder) {
            this._builder = builder;
        }

        public final RequestSetMessageEmoji build() {
            return (RequestSetMessageEmoji) this._builder.build();
        }

        public final void setEmoji(String emoji) {
            GeneratedMessageLite.Builder builder = this._builder;
            // copyOnWrite gives the builder its own instance before the static setter mutates it,
            // so messages already built from this builder stay unchanged.
            builder.copyOnWrite();
            RequestSetMessageEmoji.setEmoji((RequestSetMessageEmoji) builder.instance, emoji);
        }

        public final void setIdMessage(int idMessage) {
            GeneratedMessageLite.Builder builder = this._builder;
            // Needs the same copy-before-write step as setEmoji.
            builder.copyOnWrite();
            RequestSetMessageEmoji.setIdMessage((RequestSetMessageEmoji) builder.instance, idMessage);
        }

        public static final class Companion {
        }
    }
}
