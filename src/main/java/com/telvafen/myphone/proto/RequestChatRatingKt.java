/*
 * Declares a method-less Dsl holding a RequestChatRating.Builder field, plus an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestChatRatingKt {
    public static final class Dsl {
        private RequestChatRating.Builder _builder;

        public static final class Companion {
        }
    }
}
