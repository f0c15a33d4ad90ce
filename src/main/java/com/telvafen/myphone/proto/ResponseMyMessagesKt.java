package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseMyMessagesKt {
   public static final class Dsl {
      private ResponseMyMessages.Builder _builder;

      public static final class Companion {
      }

      public static final class MessagesProxy extends a0_2 {
      }
   }
}
