/*
 * Holds a Dsl wrapper with a RequestWebMeetingError.Builder field and an empty Companion class.
 */
package com.telvafen.myphone.proto;

public final class RequestWebMeetingErrorKt {

    public static final class Dsl {
        private RequestWebMeetingError.Builder _builder;

        public static final class Companion {
        }

    }
}
