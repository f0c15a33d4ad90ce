package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseMyQueuesKt {
   public static final class Dsl {
      private ResponseMyQueues.Builder _builder;

      public static final class Companion {
      }

      public static final class QueueNumberProxy extends a0_2 {
      }
   }
}
