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
            builder.copyOnWrite();
            RequestCallReport.setActiveConnection((RequestCallReport) builder.instance, value);
        }

        public static final class Companion {
        }
    }
}
