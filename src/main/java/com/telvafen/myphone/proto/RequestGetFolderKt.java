/*
 * Kotlin-style DSL wrapper holding a RequestGetFolder builder and an empty companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetFolderKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetFolder.Builder _builder;

      public static final class Companion {
      }
   }
}
