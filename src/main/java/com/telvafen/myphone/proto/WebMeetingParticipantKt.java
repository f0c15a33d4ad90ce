/*
 * Kotlin DSL holder: Dsl wraps a WebMeetingParticipant.Builder, and Companion is empty.
 */
package com.telvafen.myphone.proto;

public final class WebMeetingParticipantKt {
    public static final class Dsl {
        private WebMeetingParticipant.Builder _builder;

        public static final class Companion {
        }
    }
}
