package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class UserSettingsKt {

    public static final class Dsl {
        private UserSettings.Builder _builder;

        public static final class ChatBlockedUsersProxy extends a0_2 {
        }


        public static final class Companion {
        }

    }
}
