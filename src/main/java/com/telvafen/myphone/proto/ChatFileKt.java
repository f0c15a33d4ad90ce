/*
 * Declares a Dsl holder around a ChatFile builder, with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class ChatFileKt {

    public static final class Dsl {
        private ChatFile.Builder _builder;

        public static final class Companion {
        }
    }
}
