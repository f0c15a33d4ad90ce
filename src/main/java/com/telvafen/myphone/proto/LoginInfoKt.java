/*
 * Dsl wrapper holding a LoginInfo.Builder field, plus an empty nested Companion class.
 */
package com.telvafen.myphone.proto;

public final class LoginInfoKt {
  public static final class Dsl {
    public static final class Companion {
    }
    private LoginInfo.Builder _builder;
  }

}
