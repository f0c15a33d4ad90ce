/*
 * Provides a Kotlin-style DSL wrapper around a WebRtcInboundRules builder, with a companion object
 * and a proxy type for the items list; the outer class cannot be instantiated.
 */
package com.telvafen.myphone.proto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.protobuf.kotlin.DslProxy;

public final class WebRtcInboundRulesKt {

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private WebRtcInboundRules.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Empty DslProxy subclass with no members; it serves only as a distinct type for the items
         * list.
         */
        public static final class ItemsProxy extends DslProxy {
        }

        private Dsl(WebRtcInboundRules.Builder builder) {
            this._builder = builder;
        }

        public /* synthetic */ Dsl(WebRtcInboundRules.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }
    }

    private WebRtcInboundRulesKt() {
    }
}
