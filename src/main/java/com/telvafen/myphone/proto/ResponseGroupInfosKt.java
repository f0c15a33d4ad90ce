package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class ResponseGroupInfosKt {
   public static final class Dsl {
      private ResponseGroupInfos.Builder _builder;

      public static final class Companion {
      }

      public static final class GroupsProxy extends a0_2 {
      }
   }
}
