package com.telvafen.myphone.proto;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.shared.a0_2;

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

        public static final class PollingsProxy extends a0_2 {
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
