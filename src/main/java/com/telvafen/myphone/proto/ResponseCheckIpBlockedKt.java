package com.telvafen.myphone.proto;

public final class ResponseCheckIpBlockedKt
{
    public static final class Dsl
    {
        private ResponseCheckIpBlocked.Builder _builder;

        public static final class Companion
        {
        }
    }
}
