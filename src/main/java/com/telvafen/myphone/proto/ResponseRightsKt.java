package com.telvafen.myphone.proto;

public final class ResponseRightsKt {

    public static final class Dsl {
        private ResponseRights.Builder _builder;

        public static final class Companion {
        }
    }
}
