/*
 * Declares a method-less Dsl holding a RequestCheckIpBlocked.Builder field, plus an empty
 * Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestCheckIpBlockedKt {
    public static final class Dsl {
        private RequestCheckIpBlocked.Builder _builder;

        public static final class Companion {
        }
    }
}
