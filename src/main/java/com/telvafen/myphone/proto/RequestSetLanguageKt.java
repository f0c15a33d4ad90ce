/*
 * Wraps a RequestSetLanguage.Builder in a Dsl class with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestSetLanguageKt {

    public static final class Dsl {

        private RequestSetLanguage.Builder _builder;

        public static final class Companion {
        }
    }
}
