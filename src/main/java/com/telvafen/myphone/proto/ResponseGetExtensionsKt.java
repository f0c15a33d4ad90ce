package com.telvafen.myphone.proto;

import app.shared.DslList;

public final class ResponseGetExtensionsKt {

    public static final class Dsl {
        private ResponseGetExtensions.Builder _builder;

        public static final class Companion {
        }

        public static final class ItemsProxy extends DslList {
        }
    }
}
