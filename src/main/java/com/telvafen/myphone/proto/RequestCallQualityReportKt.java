/*
 * Wraps a RequestCallQualityReport builder in a DSL that reads and writes the call id through the
 * message's own accessors and builds the result from the builder.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestCallQualityReportKt {

    public static final class Dsl {
        private final RequestCallQualityReport.Builder _builder;

        public Dsl(RequestCallQualityReport.Builder builder) {
            this._builder = builder;
        }

        public final RequestCallQualityReport _build() {
            return (RequestCallQualityReport) this._builder.build();
        }

        public final int getCallId() {
            // Reads the builder's current instance, so it reflects any earlier setCallId call
            // without building a message.
            return ((RequestCallQualityReport) this._builder.instance).getCallId();
        }

        public final void setCallId(int value) {
            GeneratedMessageLite.Builder builder = this._builder;
            // The copy step comes first so the setter writes to the builder's own instance, not to
            // a message already returned by build.
            builder.copyOnWrite();
            RequestCallQualityReport.setCallId((RequestCallQualityReport) builder.instance, value);
        }

        public static final class Companion {
        }
    }
}
