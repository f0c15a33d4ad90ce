/*
 * Holds a LocalConnections.Builder field and declares ItemsProxy, an empty DslProxy subtype,
 * inside Dsl.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.kotlin.DslProxy;

public final class LocalConnectionsKt {
  public static final class Dsl {
    public static final class Companion {
    }
    private LocalConnections.Builder _builder;

    public static final class ItemsProxy extends DslProxy {}

  }

}
