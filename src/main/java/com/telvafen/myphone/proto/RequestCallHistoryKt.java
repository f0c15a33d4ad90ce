/*
 * Wraps a RequestCallHistory builder in DSL-style setters. Each setter first makes the builder's
 * message writable and then calls the matching static setter on that message, and _build returns
 * the finished message.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestCallHistoryKt {

    public static final class Dsl {
        /**
         * Fixed for the DSL's whole life; every setter mutates the message held inside it.
         */
        private final RequestCallHistory.Builder _builder;

        public Dsl(RequestCallHistory.Builder builder) {
            this._builder = builder;
        }

        public final RequestCallHistory _build() {
            return (RequestCallHistory) this._builder.build();
        }

        public final void setCallType(CallHistoryType callHistoryType) {
            GeneratedMessageLite.Builder builder = this._builder;
            // copyOnWrite must run before the static setter, so the write lands on the builder's
            // own copy instead of a message already built.
            builder.copyOnWrite();
            RequestCallHistory.setCallType((RequestCallHistory) builder.instance, callHistoryType);
        }

        public final void setDnOwner(String value) {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            RequestCallHistory.setDnOwner((RequestCallHistory) builder.instance, value);
        }

        public final void setRecordLimit(int value) {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            // The limit and the offset are written by separate calls, and each sets only its own
            // presence bit.
            RequestCallHistory.setRecordLimit((RequestCallHistory) builder.instance, value);
        }

        public final void setRecordOffset(int value) {
            GeneratedMessageLite.Builder builder = this._builder;
            builder.copyOnWrite();
            RequestCallHistory.setRecordOffset((RequestCallHistory) builder.instance, value);
        }

        public static final class Companion {
        }
    }
}
