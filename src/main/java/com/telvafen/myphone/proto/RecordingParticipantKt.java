/*
 * Holds a Dsl wrapper around a RecordingParticipant.Builder, with a nested Companion type.
 */
package com.telvafen.myphone.proto;

public final class RecordingParticipantKt {
    public static final class Dsl {
        private RecordingParticipant.Builder _builder;

        public static final class Companion {
        }
    }
}
