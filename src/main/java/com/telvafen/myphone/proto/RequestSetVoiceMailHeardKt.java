package com.telvafen.myphone.proto;

import C5.r_2;

public final class RequestSetVoiceMailHeardKt {

    public static final class Dsl {
        private final RequestSetVoiceMailHeard.Builder _builder;

        public static final class Companion {
        }

        public Dsl(RequestSetVoiceMailHeard.Builder _builder) {
            this._builder = _builder;
        }

        public final RequestSetVoiceMailHeard build() {
            return (RequestSetVoiceMailHeard) this._builder.a();
        }

        public final void setId(int value) {
            r_2 this_$iv = this._builder;
            this_$iv.c();
            RequestSetVoiceMailHeard.setId((RequestSetVoiceMailHeard) this_$iv.i, value);
        }

        public final void setIsHeard(boolean value) {
            r_2 this_$iv = this._builder;
            this_$iv.c();
            RequestSetVoiceMailHeard.setIsHeard((RequestSetVoiceMailHeard) this_$iv.i, value);
        }
    }
}
