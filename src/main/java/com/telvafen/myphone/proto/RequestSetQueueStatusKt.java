package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestSetQueueStatusKt {

    public static final class Dsl {
        private final RequestSetQueueStatus.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestSetQueueStatus.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestSetQueueStatus build() {
            return (RequestSetQueueStatus) this._builder.a();
        }

        public final void setQueueId(int value) {
            r_2 this_$iv = this._builder;
            this_$iv.c();
            RequestSetQueueStatus.setQueueId$myphone_sdkRelease((RequestSetQueueStatus) this_$iv.i, value);
        }

        public final void setAgentId(int value) {
            r_2 this_$iv = this._builder;
            this_$iv.c();
            RequestSetQueueStatus.setAgentId$myphone_sdkRelease((RequestSetQueueStatus) this_$iv.i, value);
        }

        public final void setNewQueueStatus(boolean value) {
            r_2 this_$iv = this._builder;
            this_$iv.c();
            RequestSetQueueStatus.setNewQueueStatus$myphone_sdkRelease((RequestSetQueueStatus) this_$iv.i, value);
        }
    }
}
