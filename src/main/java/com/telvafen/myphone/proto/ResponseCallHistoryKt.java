package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseCallHistoryKt
{
    public static final class Dsl
    {
        private ResponseCallHistory.Builder _builder;

        public static final class Companion
        {
        }

        public static final class RecordsProxy extends DslProxy
        {
        }
    }
}
