package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseLookupKt {
   public static final class Dsl {
      private ResponseLookup.Builder _builder;

      public static final class Companion {
      }

      public static final class EntriesProxy extends a0_2 {
      }
   }
}
