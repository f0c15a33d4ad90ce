/*
 * Kotlin-style DSL wrapper holding a RequestGetGreetings builder and a companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetGreetingsKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetGreetings.Builder _builder;

      public static final class Companion {
      }
   }
}
