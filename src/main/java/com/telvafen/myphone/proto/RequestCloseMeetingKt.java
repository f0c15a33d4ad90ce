/*
 * Declares a method-less Dsl holding a RequestCloseMeeting.Builder field, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestCloseMeetingKt {
    public static final class Dsl {
        private RequestCloseMeeting.Builder _builder;

        public static final class Companion {
        }
    }
}
