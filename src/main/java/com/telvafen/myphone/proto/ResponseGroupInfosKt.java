/*
 * Keeps a Dsl holder for a ResponseGroupInfos builder, with an empty companion and a proxy class
 * for the groups list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class ResponseGroupInfosKt {
   public static final class Dsl {
      private ResponseGroupInfos.Builder _builder;

      public static final class Companion {
      }

      public static final class GroupsProxy extends DslProxy {
      }
   }
}
