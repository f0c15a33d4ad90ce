/*
 * Provides a Kotlin-style DSL wrapper around a WmPollings builder, with a companion object and a
 * proxy type for the pollings list; the outer class has only a private constructor.
 */
package com.telvafen.myphone.proto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.protobuf.kotlin.DslProxy;

public final class WmPollingsKt {

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private WmPollings.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Empty DslProxy subclass that serves only as a distinct type for the pollings list.
         */
        public static final class PollingsProxy extends DslProxy {
        }

        private Dsl(WmPollings.Builder builder) {
            this._builder = builder;
        }

        public /* synthetic */ Dsl(WmPollings.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }
    }

    private WmPollingsKt() {
    }
}
