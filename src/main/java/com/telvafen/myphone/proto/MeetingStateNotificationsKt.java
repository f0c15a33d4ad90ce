/*
 * Nests a Dsl class holding a MeetingStateNotifications.Builder, an empty Companion and a
 * StatesProxy subclass of DslProxy that has no members.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class MeetingStateNotificationsKt {
    public static final class Dsl {
        private MeetingStateNotifications.Builder _builder;

        public static final class Companion {
        }

        public static final class StatesProxy extends DslProxy {
        }
    }
}
