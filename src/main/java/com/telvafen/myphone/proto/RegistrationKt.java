/*
 * Holds a Dsl wrapper around a Registration.Builder plus a Companion type.
 */
package com.telvafen.myphone.proto;

public final class RegistrationKt {
    public static final class Dsl {
        private Registration.Builder _builder;

        public static final class Companion {
        }
    }
}
