/*
 * Holds a Dsl class with a private RequestGetMeetingDetails.Builder field and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetMeetingDetailsKt {
    public static final class Dsl {
        private RequestGetMeetingDetails.Builder _builder;

        public static final class Companion {
        }
    }
}
