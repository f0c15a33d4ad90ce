package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class IVRsKt {
    public static final class Dsl {
        private IVRs.Builder _builder;

        public static final class Companion {
        }

        public static final class ItemsProxy extends a0_2 {
        }
    }
}
