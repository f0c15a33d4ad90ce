package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestSetMessageEmojiKt {

    public static final class Dsl {

        private final RequestSetMessageEmoji.Builder _builder;

        public Dsl(RequestSetMessageEmoji.Builder builder) {
            this._builder = builder;
        }

        public final RequestSetMessageEmoji build() {
            return (RequestSetMessageEmoji) this._builder.a();
        }

        public final void setEmoji(String emoji) {
            r_2 builder = this._builder;
            builder.c();
            RequestSetMessageEmoji.setEmoji((RequestSetMessageEmoji) builder.i, emoji);
        }

        public final void setIdMessage(int idMessage) {
            r_2 builder = this._builder;
            builder.c();
            RequestSetMessageEmoji.setIdMessage((RequestSetMessageEmoji) builder.i, idMessage);
        }

        public static final class Companion {
        }
    }
}
