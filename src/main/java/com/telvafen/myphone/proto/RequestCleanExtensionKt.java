/*
 * Declares a method-less Dsl holding a RequestCleanExtension.Builder field, plus an empty
 * Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestCleanExtensionKt {
    public static final class Dsl {
        private RequestCleanExtension.Builder _builder;

        public static final class Companion {
        }
    }
}
