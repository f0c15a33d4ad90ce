package com.telvafen.myphone.proto;

import app.shared.a0_2;

public final class LocalConnectionsKt {
  public static final class Dsl {
    public static final class Companion {
    }
    private LocalConnections.Builder _builder;

    public static final class ItemsProxy extends a0_2 {}

  }

}
