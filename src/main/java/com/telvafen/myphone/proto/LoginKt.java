/*
 * Dsl wrapper holding a Login.Builder field, plus an empty nested Companion.
 */
package com.telvafen.myphone.proto;

public final class LoginKt {
  public static final class Dsl {
    public static final class Companion {
    }
    private Login.Builder _builder;
  }

}
