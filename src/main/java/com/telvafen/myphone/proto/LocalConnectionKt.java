/*
 * Holds a LocalConnection.Builder given at construction and turns it into a LocalConnection each
 * time build is called.
 */
package com.telvafen.myphone.proto;

public final class LocalConnectionKt {
  public static final class Dsl {
    public static final class Companion {
    }
    public Dsl(LocalConnection.Builder _builder) {
      this._builder = _builder;
    }
    private final LocalConnection.Builder _builder;

    public final LocalConnection build() {
      return (LocalConnection) _builder.build();
    }

  }

}
