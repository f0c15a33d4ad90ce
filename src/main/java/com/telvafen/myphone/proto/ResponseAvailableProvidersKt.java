package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseAvailableProvidersKt
{
    public static final class Dsl
    {
        private ResponseAvailableProviders.Builder _builder;

        public static final class Companion
        {
        }

        public static final class ProvidersProxy extends DslProxy
        {
        }
    }
}
