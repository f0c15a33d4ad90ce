/*
 * Declares a Dsl holder wrapping a ResponseConversationEvents builder, plus empty Companion and
 * EventsProxy types.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseConversationEventsKt {

    public static final class Dsl {
        private ResponseConversationEvents.Builder _builder;

        public static final class Companion {
        }

        public static final class EventsProxy extends DslProxy {
        }
    }
}
