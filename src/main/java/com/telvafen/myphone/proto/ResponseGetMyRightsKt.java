/*
 * Holds types for a Kotlin builder DSL wrapping a ResponseGetMyRights.Builder.
 */
package com.telvafen.myphone.proto;

public final class ResponseGetMyRightsKt {

    public static final class Dsl {
        private ResponseGetMyRights.Builder _builder;

        public static final class Companion {
        }
    }
}
