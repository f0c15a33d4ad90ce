/*
 * Holds a Kotlin-style DSL wrapper around a WebRTCTransferCall builder; the outer class has only a
 * private constructor and serves as a namespace.
 */
package com.telvafen.myphone.proto;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebRTCTransferCallKt {

    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private WebRTCTransferCall.Builder _builder;

        public static final class Companion {
            private Companion() {
            }

            /**
             * Synthetic overload; the marker argument only tells it apart from the private
             * constructor, and null is passed for it.
             */
            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        private Dsl(WebRTCTransferCall.Builder builder) {
            this._builder = builder;
        }

        public /* synthetic */ Dsl(WebRTCTransferCall.Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
            this(builder);
        }
    }

    private WebRTCTransferCallKt() {
    }
}
