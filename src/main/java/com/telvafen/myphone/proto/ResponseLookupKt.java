/*
 * Wraps a ResponseLookup builder in a Dsl holder, with an empty companion and a proxy class for
 * entries.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseLookupKt {
   public static final class Dsl {
      private ResponseLookup.Builder _builder;

      public static final class Companion {
      }

      public static final class EntriesProxy extends DslProxy {
      }
   }
}
