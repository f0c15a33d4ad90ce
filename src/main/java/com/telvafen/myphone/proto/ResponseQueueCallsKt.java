/*
 * Holds a Dsl wrapper for a ResponseQueueCalls builder, with an empty companion and a proxy for
 * records.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseQueueCallsKt {
   public static final class Dsl {
      private ResponseQueueCalls.Builder _builder;

      public static final class Companion {
      }

      public static final class RecordsProxy extends DslProxy {
      }
   }
}
