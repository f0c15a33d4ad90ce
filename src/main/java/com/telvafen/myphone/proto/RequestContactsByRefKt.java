package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestContactsByRefKt {

    public static final class Dsl {
        private RequestContactsByRef.Builder _builder;

        public static final class Companion {
        }

        public static final class IntRefsProxy extends a0_2 {
        }
    }
}
