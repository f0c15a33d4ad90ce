package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseAcknowledgeKt {

    public static final class Dsl {
        private ResponseAcknowledge.Builder _builder;

        public static final class Companion {
        }

        public static final class ParametersProxy extends a0_2 {
        }
    }
}
