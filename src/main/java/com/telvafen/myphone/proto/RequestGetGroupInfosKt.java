/*
 * Kotlin-style DSL wrapper over a RequestGetGroupInfos builder, with an empty companion class.
 */
package com.telvafen.myphone.proto;

public final class RequestGetGroupInfosKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetGroupInfos.Builder _builder;

      public static final class Companion {
      }
   }
}
