/*
 * Nests a Dsl type that keeps a ConversationEvent.Builder and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class ConversationEventKt {

    public static final class Dsl {
        private ConversationEvent.Builder _builder;

        public static final class Companion {
        }
    }
}
