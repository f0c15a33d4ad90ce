package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseMyChatPartiesKt {
   public static final class Dsl {
      private ResponseMyChatParties.Builder _builder;

      public static final class Companion {
      }

      public static final class ItemsProxy extends a0_2 {
      }

      public static final class LastMessagesProxy extends a0_2 {
      }

      public static final class ParticipantsProxy extends a0_2 {
      }
   }
}
