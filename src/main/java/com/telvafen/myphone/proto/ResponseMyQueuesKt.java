/*
 * Gives a Dsl holder for a ResponseMyQueues builder, with an empty companion and a proxy for
 * queueNumber.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseMyQueuesKt {
   public static final class Dsl {
      private ResponseMyQueues.Builder _builder;

      public static final class Companion {
      }

      public static final class QueueNumberProxy extends DslProxy {
      }
   }
}
