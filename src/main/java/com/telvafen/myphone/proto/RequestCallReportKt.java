/*
 * Wraps a RequestCallReport builder in a DSL. setCallId and setActiveConnection both write the
 * same single field, and build and _build both return the built message.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestCallReportKt {

    public static final class Dsl {
        private final RequestCallReport.Builder _builder;

        public Dsl(RequestCallReport.Builder builder) {
            this._builder = builder;
        }

        public final RequestCallReport _build() {
            return (RequestCallReport) this._builder.build();
        }

        public final void setActiveConnection(int value) {
            GeneratedMessageLite.Builder builder = this._builder;
            // Copies the builder's message before writing, so a message already returned by build
            // is not changed by this call.
            builder.copyOnWrite();
            RequestCallReport.setActiveConnection((RequestCallReport) builder.instance, value);
        }

        // The names the call report request is built by: the call id is the active connection.
        public final void setCallId(int value) {
            // Calling setCallId(42) leaves activeConnection_ at 42 with bit 1 set; a later
            // setActiveConnection call overwrites that value.
            setActiveConnection(value);
        }

        /**
         * Same result as _build; each call builds from the builder's current state.
         */
        public final RequestCallReport build() {
            return _build();
        }

        public static final class Companion {
        }
    }
}
