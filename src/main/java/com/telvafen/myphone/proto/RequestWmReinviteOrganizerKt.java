/*
 * Declares a Dsl holding a RequestWmReinviteOrganizer builder, and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestWmReinviteOrganizerKt {

    public static final class Dsl {
        private RequestWmReinviteOrganizer.Builder _builder;

        public static final class Companion {
        }
    }
}
