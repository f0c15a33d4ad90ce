package com.telvafen.myphone.proto;

public final class ResponseCallControlKt
{
    public static final class Dsl
    {
        private ResponseCallControl.Builder _builder;

        public static final class Companion
        {
        }
    }
}
