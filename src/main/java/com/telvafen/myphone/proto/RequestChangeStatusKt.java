package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestChangeStatusKt {
    public static final class Dsl {
        private final RequestChangeStatus.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestChangeStatus.Builder builder) {
            this._builder = builder;
        }

        public final RequestChangeStatus _build() {
            Object build = this._builder.a();
            return (RequestChangeStatus) build;
        }

        public final void setCustomMessage(String str) {
            r_2 builder = this._builder;
            builder.c();
            RequestChangeStatus.setCustomMessage((RequestChangeStatus) builder.i, str);
        }

        public final void setOverrideAttachedData(String str) {
            r_2 builder = this._builder;
            builder.c();
            RequestChangeStatus.setOverrideAttachedData((RequestChangeStatus) builder.i, str);
        }

        public final void setOverrideExpiresSeconds(int i) {
            r_2 builder = this._builder;
            builder.c();
            RequestChangeStatus.setOverrideExpiresSeconds((RequestChangeStatus) builder.i, i);
        }

        public final void setOverrideProfileAsOverride() {
            r_2 builder = this._builder;
            builder.c();
            RequestChangeStatus.setOverrideProfileAsOverride((RequestChangeStatus) builder.i);
        }

        public final void setProfileId(int i) {
            r_2 builder = this._builder;
            builder.c();
            RequestChangeStatus.setProfileId((RequestChangeStatus) builder.i, i);
        }

        public final void setQueueStatus(boolean z) {
            r_2 builder = this._builder;
            builder.c();
            RequestChangeStatus.setQueueStatus((RequestChangeStatus) builder.i, z);
        }
    }
}
