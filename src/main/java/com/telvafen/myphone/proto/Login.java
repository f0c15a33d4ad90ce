/*
 * Protobuf-lite message carrying a user, password, client version, client info and protocol
 * version, all as strings. The lite runtime reaches it through dynamicMethod, which supplies field
 * metadata, new instances, builders, the registered default instance and one lazily created
 * parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class Login extends
    GeneratedMessageLite implements
    LoginOrBuilder {
  public Login() {
    // Every string field starts empty rather than null, so no field is null after construction.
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
        Login defaultInstance =
            DEFAULT_INSTANCE;
        // The runtime matches these names to the private fields of the same names, so renaming a
        // field requires updating this list.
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
        return new RawMessageInfo(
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
        // PARSER is volatile and rechecked inside the lock, so only one parser is created and
        // shared.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Login.class) {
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


  private static final Login DEFAULT_INSTANCE;
  static {
    // The default instance is built and registered once when the class loads, before any
    // dynamicMethod call can return it.
    Login defaultInstance = new Login();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        Login.class, defaultInstance);
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder implements
      LoginOrBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
    }
  }
}
