package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseQueueCallsKt {
   public static final class Dsl {
      private ResponseQueueCalls.Builder _builder;

      public static final class Companion {
      }

      public static final class RecordsProxy extends a0_2 {
      }
   }
}
