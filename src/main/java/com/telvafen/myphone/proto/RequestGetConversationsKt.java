/*
 * Kotlin-style DSL wrapper around a RequestGetConversations builder, with an empty list proxy type
 * and an empty companion.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class RequestGetConversationsKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetConversations.Builder _builder;

      public static final class CnvGidsProxy extends DslProxy {
      }

      public static final class Companion {
      }
   }
}
