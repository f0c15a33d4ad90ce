/*
 * Kotlin DSL holder: Dsl keeps an AudioInfo builder, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class AudioInfoKt {

    public static final class Dsl {
        private AudioInfo.Builder _builder;

        public static final class Companion {
        }
    }
}
