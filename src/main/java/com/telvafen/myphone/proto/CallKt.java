/*
 * Holds a reference to a Call builder alongside an empty companion class.
 */
package com.telvafen.myphone.proto;

public final class CallKt {

    public static final class Dsl {
        private Call.Builder _builder;

        public static final class Companion {
        }
    }
}
