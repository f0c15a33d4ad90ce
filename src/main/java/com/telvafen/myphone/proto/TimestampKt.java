/*
 * Wraps a Timestamp.Builder in a Dsl holder with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class TimestampKt {

    public static final class Dsl {
        private Timestamp.Builder _builder;


        public static final class Companion {
        }

    }
}
