/*
 * Wraps a RequestSetQueueStatus builder in a DSL with one setter per field and a build() that
 * returns the message. No getters are offered, so values can only be written here.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestSetQueueStatusKt {

    public static final class Dsl {
        private final RequestSetQueueStatus.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestSetQueueStatus.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestSetQueueStatus build() {
            // The cast holds because the builder was made for RequestSetQueueStatus.
            return (RequestSetQueueStatus) this._builder.build();
        }

        public final void setQueueId(int value) {
            GeneratedMessageLite.Builder this_$iv = this._builder;
            // The copy must come before the write, because without it the static setter would
            // mutate an instance that a previously built message may still share.
            this_$iv.copyOnWrite();
            RequestSetQueueStatus.setQueueId$myphone_sdkRelease((RequestSetQueueStatus) this_$iv.instance, value);
        }

        public final void setAgentId(int value) {
            GeneratedMessageLite.Builder this_$iv = this._builder;
            this_$iv.copyOnWrite();
            RequestSetQueueStatus.setAgentId$myphone_sdkRelease((RequestSetQueueStatus) this_$iv.instance, value);
        }

        public final void setNewQueueStatus(boolean value) {
            GeneratedMessageLite.Builder this_$iv = this._builder;
            this_$iv.copyOnWrite();
            RequestSetQueueStatus.setNewQueueStatus$myphone_sdkRelease((RequestSetQueueStatus) this_$iv.instance, value);
        }
    }
}
