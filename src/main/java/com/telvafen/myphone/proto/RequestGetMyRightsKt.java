/*
 * Holds a Dsl class with a private RequestGetMyRights.Builder field and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetMyRightsKt {

    public static final class Dsl {
        private RequestGetMyRights.Builder _builder;

        public static final class Companion {
        }
    }
}
