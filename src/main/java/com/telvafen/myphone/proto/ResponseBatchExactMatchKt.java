package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseBatchExactMatchKt
{
    public static final class Dsl
    {
        private ResponseBatchExactMatch.Builder _builder;

        public static final class Companion
        {
        }

        public static final class ResultProxy extends a0_2
        {
        }
    }
}
