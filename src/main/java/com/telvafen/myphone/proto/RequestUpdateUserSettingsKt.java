/*
 * Holds a Dsl wrapper with a RequestUpdateUserSettings.Builder field and an empty Companion class.
 */
package com.telvafen.myphone.proto;

public final class RequestUpdateUserSettingsKt {

    public static final class Dsl {
        private RequestUpdateUserSettings.Builder _builder;

        public static final class Companion {
        }

    }
}
