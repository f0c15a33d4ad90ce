package com.telvafen.myphone.proto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.shared.a0_2;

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

        public static final class ParametersProxy extends a0_2 {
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
