/*
 * Nests a Dsl class holding a NotificationChatRating.Builder and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class NotificationChatRatingKt {
    public static final class Dsl {
        private NotificationChatRating.Builder _builder;

        public static final class Companion {
        }
    }
}
