/*
 * Kotlin DSL holder: Dsl wraps a VoiceMail.Builder, and Companion is empty.
 */
package com.telvafen.myphone.proto;

public final class VoiceMailKt {
    public static final class Dsl {
        private VoiceMail.Builder _builder;

        public static final class Companion {
        }
    }
}
