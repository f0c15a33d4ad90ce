package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseAvailableProvidersKt
{
    public static final class Dsl
    {
        private ResponseAvailableProviders.Builder _builder;

        public static final class Companion
        {
        }

        public static final class ProvidersProxy extends a0_2
        {
        }
    }
}
