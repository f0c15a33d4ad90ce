/*
 * Nests a Dsl class holding a NotificationChatMessageStatus.Builder, an empty Companion and two
 * empty DslProxy subclasses, IdMessageProxy and MsgGidProxy.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class NotificationChatMessageStatusKt {
    public static final class Dsl {
        private NotificationChatMessageStatus.Builder _builder;

        public static final class Companion {
        }

        public static final class IdMessageProxy extends DslProxy {
        }

        public static final class MsgGidProxy extends DslProxy {
        }
    }
}
