/*
 * Declares a Dsl holding a RequestWebMeetingPrivateRoom builder, and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestWebMeetingPrivateRoomKt {

    public static final class Dsl {
        private RequestWebMeetingPrivateRoom.Builder _builder;

        public static final class Companion {
        }
    }
}
