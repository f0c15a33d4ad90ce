/*
 * Wraps a RequestProviderMapping builder in a DSL holder, with empty Companion and MappingsProxy
 * classes that carry no members.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestProviderMappingKt {

    public static final class Dsl {

        private RequestProviderMapping.Builder _builder;

        public static final class Companion {
        }

        public static final class MappingsProxy extends DslProxy {
        }
    }
}
