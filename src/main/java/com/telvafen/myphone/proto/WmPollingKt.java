/*
 * Provides a Kotlin-style DSL wrapper around a WmPolling builder, with a companion object and a
 * proxy type for the fields list; the private constructor keeps the outer class from being
 * instantiated.
 */
package com.telvafen.myphone.proto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.protobuf.kotlin.DslProxy;

public final class WmPollingKt {

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private WmPolling.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Empty DslProxy subclass used only as a distinct type for the fields list.
         */
        public static final class FieldsProxy extends DslProxy {
        }

        private Dsl(WmPolling.Builder builder) {
            this._builder = builder;
        }

        public /* synthetic */ Dsl(WmPolling.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }
    }

    private WmPollingKt() {
    }
}
