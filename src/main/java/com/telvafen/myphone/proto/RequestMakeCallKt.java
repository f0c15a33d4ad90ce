/*
 * Declares a Dsl class holding a RequestMakeCall builder and an empty Companion.
 */
package com.telvafen.myphone.proto;

public final class RequestMakeCallKt
{
  public static final class Dsl
  {
    private RequestMakeCall.Builder _builder;
    
    public static final class Companion {}
  }
}
