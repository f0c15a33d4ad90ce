/*
 * Holds a Dsl wrapper for a ResponseOneTimeLogin builder, plus an empty companion.
 */
package com.telvafen.myphone.proto;

public final class ResponseOneTimeLoginKt {
   public static final class Dsl {
      private ResponseOneTimeLogin.Builder _builder;

      public static final class Companion {
      }
   }
}
