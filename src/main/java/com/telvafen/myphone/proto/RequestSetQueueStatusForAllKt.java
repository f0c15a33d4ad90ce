/*
 * Wraps a RequestSetQueueStatusForAll builder in a DSL whose getters read the builder's current
 * instance and whose setters copy that instance before writing, and whose build() returns the
 * finished message.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestSetQueueStatusForAllKt {

    public static final class Dsl {
        private final RequestSetQueueStatusForAll.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestSetQueueStatusForAll.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestSetQueueStatusForAll build() {
            return (RequestSetQueueStatusForAll) this._builder.build();
        }

        /**
         * Reads the value in progress, which is 0 when no id has been set.
         */
        public final int getQueueId() {
            return ((RequestSetQueueStatusForAll) this._builder.instance).getQueueId();
        }

        public final boolean getNewQueueStatus() {
            return ((RequestSetQueueStatusForAll) this._builder.instance).getNewQueueStatus();
        }

        public final void setQueueId(int value) {
            GeneratedMessageLite.Builder this_$iv = this._builder;
            // copyOnWrite gives the builder its own instance before the static setter mutates it,
            // so a message already built from this builder keeps its values.
            this_$iv.copyOnWrite();
            RequestSetQueueStatusForAll.setQueueId((RequestSetQueueStatusForAll) this_$iv.instance, value);
        }

        public final void setNewQueueStatus(boolean value) {
            GeneratedMessageLite.Builder this_$iv = this._builder;
            this_$iv.copyOnWrite();
            RequestSetQueueStatusForAll.setNewQueueStatus((RequestSetQueueStatusForAll) this_$iv.instance, value);
        }
    }
}
