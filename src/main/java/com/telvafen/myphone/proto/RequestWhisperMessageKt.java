/*
 * Declares a Dsl holding a RequestWhisperMessage builder, and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestWhisperMessageKt {

    public static final class Dsl {
        private RequestWhisperMessage.Builder _builder;

        public static final class Companion {
        }
    }
}
