package com.telvafen.myphone.proto;

import app.shared.DslList;

public final class ResponseGetChatTemplatesKt {

    public static final class Dsl {
        private ResponseGetChatTemplates.Builder _builder;

        public static final class Companion {
        }

        public static final class TemplatesProxy extends DslList {
        }
    }
}
