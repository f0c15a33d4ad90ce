/*
 * Provides a Kotlin-style DSL wrapper around a WmBridgeParameters builder, with a companion object
 * and a proxy type for the parameters list; the outer class has only a private constructor.
 */
package com.telvafen.myphone.proto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.protobuf.kotlin.DslProxy;

public final class WmBridgeParametersKt {

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private WmBridgeParameters.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Empty DslProxy subclass that adds nothing; it exists only as a distinct type for the
         * parameters list.
         */
        public static final class ParametersProxy extends DslProxy {
        }

        private Dsl(WmBridgeParameters.Builder builder) {
            this._builder = builder;
        }

        public /* synthetic */ Dsl(WmBridgeParameters.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }
    }

    private WmBridgeParametersKt() {
    }
}
