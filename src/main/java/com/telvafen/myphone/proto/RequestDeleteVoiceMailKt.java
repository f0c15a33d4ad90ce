/*
 * Wraps a RequestDeleteVoiceMail builder in a Dsl type whose reads go to the builder's current
 * instance and whose writes copy on write first, with _build producing the finished message.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestDeleteVoiceMailKt {

    public static final class Dsl {

        private final RequestDeleteVoiceMail.Builder _builder;

        public static final class Companion {
        }

        public static final class IdsProxy extends DslProxy {
        }

        public Dsl(RequestDeleteVoiceMail.Builder builder) {
            this._builder = builder;
        }

        public final RequestDeleteVoiceMail _build() {
            Object objA = this._builder.build();
            return (RequestDeleteVoiceMail) objA;
        }

        public final int getId() {
            return ((RequestDeleteVoiceMail) this._builder.instance).getId();
        }

        public final void setId(int i) {
            // Detaches the builder's instance from any message already built, so setting the id
            // here cannot change an earlier _build result.
            this._builder.copyOnWrite();
            RequestDeleteVoiceMail.setId((RequestDeleteVoiceMail) this._builder.instance, i);
        }
    }
}
