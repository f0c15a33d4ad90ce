/*
 * Wraps a ResponseMyMessages builder in a Dsl holder, with an empty companion and a proxy for the
 * messages list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseMyMessagesKt {
   public static final class Dsl {
      private ResponseMyMessages.Builder _builder;

      public static final class Companion {
      }

      public static final class MessagesProxy extends DslProxy {
      }
   }
}
