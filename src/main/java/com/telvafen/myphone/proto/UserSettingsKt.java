/*
 * Wraps a UserSettings.Builder in a Dsl holder with empty Companion and chat-blocked-users proxy
 * marker classes.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class UserSettingsKt {

    public static final class Dsl {
        private UserSettings.Builder _builder;

        public static final class ChatBlockedUsersProxy extends DslProxy {
        }


        public static final class Companion {
        }

    }
}
