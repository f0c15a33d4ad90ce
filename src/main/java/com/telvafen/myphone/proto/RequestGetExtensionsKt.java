/*
 * Kotlin-style DSL wrapper over a RequestGetExtensions builder, with an empty companion class.
 */
package com.telvafen.myphone.proto;

public final class RequestGetExtensionsKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetExtensions.Builder _builder;

      public static final class Companion {
      }
   }
}
