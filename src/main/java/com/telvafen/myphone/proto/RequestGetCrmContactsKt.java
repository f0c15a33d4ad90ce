/*
 * Kotlin-style DSL wrapper holding a RequestGetCrmContacts builder, plus an empty companion.
 */
package com.telvafen.myphone.proto;

public final class RequestGetCrmContactsKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetCrmContacts.Builder _builder;

      public static final class Companion {
      }
   }
}
