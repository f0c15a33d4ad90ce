/*
 * Wraps a RequestSetVoiceMailHeard builder in a DSL. Its getters read the builder's current
 * instance, its setters copy that instance before writing, and build() returns the message.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;


public final class RequestSetVoiceMailHeardKt {

    public static final class Dsl {
        private final RequestSetVoiceMailHeard.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestSetVoiceMailHeard.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestSetVoiceMailHeard build() {
            return (RequestSetVoiceMailHeard) this._builder.build();
        }

        public final int getId() {
            return ((RequestSetVoiceMailHeard) this._builder.instance).getId();
        }

        /**
         * Exposes the isHeard_ flag under the name heard, and it reads false until a setter runs.
         */
        public final boolean getHeard() {
            return ((RequestSetVoiceMailHeard) this._builder.instance).getIsHeard();
        }

        public final void setHeard(boolean value) {
            // Delegates so that both names share one copy-then-write path and set the same
            // presence bit.
            setIsHeard(value);
        }

        public final void setId(int value) {
            GeneratedMessageLite.Builder this_$iv = this._builder;
            // Copying first keeps any message already built from this builder unchanged by the
            // write.
            this_$iv.copyOnWrite();
            RequestSetVoiceMailHeard.setId((RequestSetVoiceMailHeard) this_$iv.instance, value);
        }

        public final void setIsHeard(boolean value) {
            GeneratedMessageLite.Builder this_$iv = this._builder;
            this_$iv.copyOnWrite();
            RequestSetVoiceMailHeard.setIsHeard((RequestSetVoiceMailHeard) this_$iv.instance, value);
        }
    }
}
