package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseCallHistoryKt
{
    public static final class Dsl
    {
        private ResponseCallHistory.Builder _builder;

        public static final class Companion
        {
        }

        public static final class RecordsProxy extends a0_2
        {
        }
    }
}
