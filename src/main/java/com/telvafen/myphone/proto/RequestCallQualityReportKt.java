package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestCallQualityReportKt {

    public static final class Dsl {
        private final RequestCallQualityReport.Builder _builder;

        public Dsl(RequestCallQualityReport.Builder builder) {
            this._builder = builder;
        }

        public final RequestCallQualityReport _build() {
            return (RequestCallQualityReport) this._builder.a();
        }

        public final void setCallId(int value) {
            r_2 builder = this._builder;
            builder.c();
            RequestCallQualityReport.setCallId((RequestCallQualityReport) builder.i, value);
        }

        public static final class Companion {
        }
    }
}
