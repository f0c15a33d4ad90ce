/*
 * Nests a Dsl class that keeps a MeetingStateNotification.Builder reference beside an empty
 * Companion.
 */
package com.telvafen.myphone.proto;

public final class MeetingStateNotificationKt {
    public static final class Dsl {
        private MeetingStateNotification.Builder _builder;

        public static final class Companion {
        }
    }
}
