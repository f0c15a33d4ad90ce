/*
 * Holds an empty Dsl scaffold wrapping a WebMeetingState.Builder field.
 */
package com.telvafen.myphone.proto;

public final class WebMeetingStateKt {
    public static final class Dsl {
        private WebMeetingState.Builder _builder;

        public static final class Companion {
        }
    }
}
