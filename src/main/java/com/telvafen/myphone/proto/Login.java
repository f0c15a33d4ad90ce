package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class Login extends
    t_2 implements
    LoginOrBuilder {
  public Login() {
    user_ = "";
    password_ = "";
    clientVersion_ = "";
    clientInfo_ = "";
    protocolVersion_ = "";
  }
  private int bitField0_;
  private String user_;

  private String password_;

  private String clientVersion_;

  private String clientInfo_;

  private String protocolVersion_;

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
        Login defaultInstance =
            DEFAULT_INSTANCE;
        Object[] fields = new Object[] {
            "bitField0_",
            "user_",
            "password_",
            "clientVersion_",
            "clientInfo_",
            "protocolVersion_",
        };
        String info =
            "";
        return new Y_2(
            defaultInstance, info, fields);
      }
      case 3: {
        return new Login();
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
          synchronized (Login.class) {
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


  private static final Login DEFAULT_INSTANCE;
  static {
    Login defaultInstance = new Login();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(
        Login.class, defaultInstance);
  }

  private static volatile U_2 PARSER;

  public static final class Builder extends
      C5.r_2 implements
      LoginOrBuilder {
    public Builder(t_2 defaultInstance) {
      super(defaultInstance);
    }
  }
}
