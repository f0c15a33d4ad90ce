/*
 * Declares a Dsl class holding a RequestRights builder and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestRightsKt {

    public static final class Dsl {
        private RequestRights.Builder _builder;

        public static final class Companion {
        }
    }
}
