package com.telvafen.myphone.proto;

public final class RequestGetTranscriptionKt {

    public static final class Dsl {
        private final RequestGetTranscription.Builder _builder;

        public Dsl(RequestGetTranscription.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestGetTranscription _build() {
            return (RequestGetTranscription) this._builder.a();
        }

        public final void setId(int value) {
            this._builder.c();
            RequestGetTranscription.setId((RequestGetTranscription) this._builder.i, value);
        }

        public static final class Companion {
        }
    }
}
