/*
 * Protobuf-lite message carrying an extension id, an authentication flag, validation text, a
 * nonce, a session id, a timeout, server and PBX versions, an update flag and license details.
 * Besides the usual dynamicMethod hooks for metadata, instances, builders and the parser, it
 * exposes a getter for the session id and a static setter that writes that field and its presence
 * bit directly on a given instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class LoginInfo extends
    GeneratedMessageLite implements
    LoginInfoOrBuilder {
  public LoginInfo() {
    // Strings start empty; numbers and booleans keep their defaults of 0 and false, and
    // licenseExpiredAt_ stays null until set.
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
    // Returns the stored session id, which is empty after construction.
    return sessionId_;
  }

  public static void setSessionId(
      LoginInfo info, String value) {
    // Bit 0x00000010 in bitField0_ marks sessionId_ as present; the value is then stored as given.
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
  public final Object dynamicMethod(int method) {
    int methodNumber = StringFormatter.k(method);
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
        // Names here must match the private fields, since the runtime locates fields by these
        // names.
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
        return new RawMessageInfo(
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
        Parser parser = PARSER;
        // Lazy parser creation guarded by double-checked locking on the volatile PARSER.
        if (parser == null) {
          synchronized (LoginInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
    // Registered at class load so the runtime can find the default instance by its class.
    LoginInfo defaultInstance = new LoginInfo();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        LoginInfo.class, defaultInstance);
  }

  public static LoginInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder implements
      LoginInfoOrBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
    }
  }
}
