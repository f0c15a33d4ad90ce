package com.telvafen.myphone.proto;

public final class ResponseServerTimeKt {

    public static final class Dsl {
        private ResponseServerTime.Builder _builder;

        public static final class Companion {
        }
    }
}
