package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class LoginInfo extends
    t_2 implements
    LoginInfoOrBuilder {
  public LoginInfo() {
    validationMessage_ = "";
    nonce_ = "";
    sessionId_ = "";
    serverVersion_ = "";
    licenseProduct_ = "";
    pbxVersion_ = "";
  }
  private int bitField0_;
  private int extensionId_;

  private boolean isAuthenticated_;

  private String validationMessage_;

  private String nonce_;

  private String sessionId_;

  public final String getSessionId() {
    return sessionId_;
  }

  public static void setSessionId(
      LoginInfo info, String value) {
    info.bitField0_ |= 0x00000010;
    info.sessionId_ = value;
  }

  private int addpTimeout_;

  private String serverVersion_;

  private boolean updateAvailable_;

  private int licenseType_;

  private String licenseProduct_;

  private String pbxVersion_;

  private DateTime licenseExpiredAt_;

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
        LoginInfo defaultInstance =
            DEFAULT_INSTANCE;
        Object[] fields = new Object[] {
            "bitField0_",
            "extensionId_",
            "isAuthenticated_",
            "validationMessage_",
            "nonce_",
            "sessionId_",
            "addpTimeout_",
            "serverVersion_",
            "updateAvailable_",
            "licenseType_",
            "licenseProduct_",
            "pbxVersion_",
            "licenseExpiredAt_",
        };
        String info =
            "";
        return new Y_2(
            defaultInstance, info, fields);
      }
      case 3: {
        return new LoginInfo();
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
          synchronized (LoginInfo.class) {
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


  private static final LoginInfo DEFAULT_INSTANCE;
  static {
    LoginInfo defaultInstance = new LoginInfo();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(
        LoginInfo.class, defaultInstance);
  }

  public static LoginInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile U_2 PARSER;

  public static final class Builder extends
      C5.r_2 implements
      LoginInfoOrBuilder {
    public Builder(t_2 defaultInstance) {
      super(defaultInstance);
    }
  }
}
