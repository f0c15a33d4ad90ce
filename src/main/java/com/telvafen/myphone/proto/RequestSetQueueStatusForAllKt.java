package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestSetQueueStatusForAllKt {

    public static final class Dsl {
        private final RequestSetQueueStatusForAll.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestSetQueueStatusForAll.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestSetQueueStatusForAll build() {
            return (RequestSetQueueStatusForAll) this._builder.a();
        }

        public final void setQueueId(int value) {
            r_2 this_$iv = this._builder;
            this_$iv.c();
            RequestSetQueueStatusForAll.setQueueId((RequestSetQueueStatusForAll) this_$iv.i, value);
        }

        public final void setNewQueueStatus(boolean value) {
            r_2 this_$iv = this._builder;
            this_$iv.c();
            RequestSetQueueStatusForAll.setNewQueueStatus((RequestSetQueueStatusForAll) this_$iv.i, value);
        }
    }
}
