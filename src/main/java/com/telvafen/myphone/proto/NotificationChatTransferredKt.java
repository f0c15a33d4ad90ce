/*
 * Holds a Dsl class whose only state is a private NotificationChatTransferred builder, plus an
 * empty Companion.
 */
package com.telvafen.myphone.proto;

public final class NotificationChatTransferredKt {

    public static final class Dsl {
        private NotificationChatTransferred.Builder _builder;

        public static final class Companion {
        }
    }
}
