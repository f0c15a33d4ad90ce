/*
 * Wraps a RequestDeleteRecording builder in a Dsl type with an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestDeleteRecordingKt {

    public static final class Dsl {

        private RequestDeleteRecording.Builder _builder;

        public static final class Companion {
        }
    }
}
