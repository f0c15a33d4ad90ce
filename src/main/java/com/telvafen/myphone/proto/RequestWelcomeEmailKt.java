/*
 * Declares a Dsl holding a RequestWelcomeEmail builder, and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestWelcomeEmailKt {

    public static final class Dsl {
        private RequestWelcomeEmail.Builder _builder;

        public static final class Companion {
        }
    }
}
