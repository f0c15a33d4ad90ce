/*
 * Provides a Dsl holder for a ResponseMyChatParties builder. It has an empty companion and one
 * DslProxy subclass for each of the items, last messages and participants lists.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseMyChatPartiesKt {
   public static final class Dsl {
      private ResponseMyChatParties.Builder _builder;

      public static final class Companion {
      }

      public static final class ItemsProxy extends DslProxy {
      }

      public static final class LastMessagesProxy extends DslProxy {
      }

      public static final class ParticipantsProxy extends DslProxy {
      }
   }
}
