package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class RequestGetConversationsKt {
   public static final class Dsl {
      private com.telvafen.myphone.proto.RequestGetConversations.Builder _builder;

      public static final class CnvGidsProxy extends a0_2 {
      }

      public static final class Companion {
      }
   }
}
