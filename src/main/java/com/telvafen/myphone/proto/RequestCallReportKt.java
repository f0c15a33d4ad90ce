package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestCallReportKt {

    public static final class Dsl {
        private final RequestCallReport.Builder _builder;

        public Dsl(RequestCallReport.Builder builder) {
            this._builder = builder;
        }

        public final RequestCallReport _build() {
            return (RequestCallReport) this._builder.a();
        }

        public final void setActiveConnection(int value) {
            r_2 builder = this._builder;
            builder.c();
            RequestCallReport.setActiveConnection((RequestCallReport) builder.i, value);
        }

        public static final class Companion {
        }
    }
}
