package com.telvafen.myphone.proto;

public final class ResponseCallControlKtKt
{
}
