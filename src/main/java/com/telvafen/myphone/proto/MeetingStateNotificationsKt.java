package com.telvafen.myphone.proto;

import app.shared.DslProxy;

public final class MeetingStateNotificationsKt {
    public static final class Dsl {
        private MeetingStateNotifications.Builder _builder;

        public static final class Companion {
        }

        public static final class StatesProxy extends DslProxy {
        }
    }
}
