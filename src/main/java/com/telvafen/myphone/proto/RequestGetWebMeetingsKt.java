/*
 * Nests a Dsl class that holds a RequestGetWebMeetings builder and offers no operations.
 */
package com.telvafen.myphone.proto;

public final class RequestGetWebMeetingsKt {

    public static final class Dsl {
        private RequestGetWebMeetings.Builder _builder;

        public static final class Companion {
        }
    }
}
