package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestCallHistoryKt {

    public static final class Dsl {
        private final RequestCallHistory.Builder _builder;

        public Dsl(RequestCallHistory.Builder builder) {
            this._builder = builder;
        }

        public final RequestCallHistory _build() {
            return (RequestCallHistory) this._builder.a();
        }

        public final void setCallType(CallHistoryType callHistoryType) {
            r_2 builder = this._builder;
            builder.c();
            RequestCallHistory.setCallType((RequestCallHistory) builder.i, callHistoryType);
        }

        public final void setDnOwner(String value) {
            r_2 builder = this._builder;
            builder.c();
            RequestCallHistory.setDnOwner((RequestCallHistory) builder.i, value);
        }

        public final void setRecordLimit(int value) {
            r_2 builder = this._builder;
            builder.c();
            RequestCallHistory.setRecordLimit((RequestCallHistory) builder.i, value);
        }

        public final void setRecordOffset(int value) {
            r_2 builder = this._builder;
            builder.c();
            RequestCallHistory.setRecordOffset((RequestCallHistory) builder.i, value);
        }

        public static final class Companion {
        }
    }
}
