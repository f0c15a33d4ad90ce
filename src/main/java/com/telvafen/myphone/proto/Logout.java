package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class Logout extends
    t_2 implements
    LogoutOrBuilder {
  public Logout() {
  }
  @Override
  public final Object d(int method) {
    int methodNumber = r_2.k(method);
    switch (methodNumber) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Logout defaultInstance =
            DEFAULT_INSTANCE;
        Object[] fields = null;
        String info =
            "";
        return new Y_2(
            defaultInstance, info, fields);
      }
      case 3: {
        return new Logout();
      }
      case 4: {
        return new Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        U_2 parser = PARSER;
        if (parser == null) {
          synchronized (Logout.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new s_2();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Logout DEFAULT_INSTANCE;
  static {
    Logout defaultInstance = new Logout();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(
        Logout.class, defaultInstance);
  }

  private static volatile U_2 PARSER;

  public static final class Builder extends
      C5.r_2 implements
      LogoutOrBuilder {
    public Builder(t_2 defaultInstance) {
      super(defaultInstance);
    }
  }
}
