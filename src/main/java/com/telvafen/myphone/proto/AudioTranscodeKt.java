/*
 * Kotlin DSL holder: Dsl keeps an AudioTranscode builder, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class AudioTranscodeKt {

    public static final class Dsl {
        private AudioTranscode.Builder _builder;

        public static final class Companion {
        }
    }
}
