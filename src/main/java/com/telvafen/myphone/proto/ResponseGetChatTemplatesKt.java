/*
 * Holds types for a Kotlin builder DSL: Dsl wraps a ResponseGetChatTemplates.Builder, and
 * TemplatesProxy marks the templates list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseGetChatTemplatesKt {

    public static final class Dsl {
        private ResponseGetChatTemplates.Builder _builder;

        public static final class Companion {
        }

        public static final class TemplatesProxy extends DslProxy {
        }
    }
}
