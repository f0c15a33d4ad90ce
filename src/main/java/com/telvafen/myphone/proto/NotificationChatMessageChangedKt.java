package com.telvafen.myphone.proto;

import app.shared.DslProxy;

public final class NotificationChatMessageChangedKt {
    public static final class Dsl {
        private NotificationChatMessageChanged.Builder _builder;

        public static final class Companion {
        }

        public static final class RecipientsProxy extends DslProxy {
        }
    }
}
