/*
 * Wraps a RequestGetTranscription builder in a Dsl that edits the id and builds the message.
 * setRecordingId and getRecordingId are aliases over setId and the instance's getId.
 */
package com.telvafen.myphone.proto;

public final class RequestGetTranscriptionKt {

    public static final class Dsl {
        private final RequestGetTranscription.Builder _builder;

        public Dsl(RequestGetTranscription.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestGetTranscription _build() {
            return (RequestGetTranscription) this._builder.build();
        }

        public final void setId(int value) {
            // copyOnWrite comes first, so the static setter writes into the builder's own copy and
            // leaves a message already returned by _build unchanged.
            this._builder.copyOnWrite();
            RequestGetTranscription.setId((RequestGetTranscription) this._builder.instance, value);
        }

        /** The recording whose transcription is asked for (the request's id). */
        public final int getRecordingId() {
            return ((RequestGetTranscription) this._builder.instance).getId();
        }

        public final void setRecordingId(int value) {
            setId(value);
        }

        public static final class Companion {
        }
    }
}
