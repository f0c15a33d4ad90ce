package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseBatchExactMatchKt
{
    public static final class Dsl
    {
        private ResponseBatchExactMatch.Builder _builder;

        public static final class Companion
        {
        }

        public static final class ResultProxy extends DslProxy
        {
        }
    }
}
