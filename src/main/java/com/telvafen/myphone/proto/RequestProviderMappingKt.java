package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestProviderMappingKt {

    public static final class Dsl {

        private RequestProviderMapping.Builder _builder;

        public static final class Companion {
        }

        public static final class MappingsProxy extends a0_2 {
        }
    }
}
