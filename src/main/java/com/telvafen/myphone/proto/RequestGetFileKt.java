/*
 * Kotlin-style DSL wrapper keeping a RequestGetFile builder and a companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetFileKt {
   public static final class Dsl {
      private RequestGetFile.Builder _builder;

      public static final class Companion {
      }
   }
}
