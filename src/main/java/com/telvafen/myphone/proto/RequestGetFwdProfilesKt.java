/*
 * Kotlin-style DSL wrapper over a RequestGetFwdProfiles builder, with an empty companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetFwdProfilesKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetFwdProfiles.Builder _builder;

      public static final class Companion {
      }
   }
}
