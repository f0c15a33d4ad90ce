/*
 * Protobuf-lite message with no fields, answering the runtime's dynamicMethod calls for metadata,
 * new instances, builders, the default instance and a shared parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class Logout extends
    GeneratedMessageLite implements
    LogoutOrBuilder {
  public Logout() {
  }
  @Override
  public final Object dynamicMethod(int method) {
    int methodNumber = StringFormatter.k(method);
    switch (methodNumber) {
      case 0: {
        // Case 0 always answers the byte 1, and case 1 returns null without storing anything.
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Logout defaultInstance =
            DEFAULT_INSTANCE;
        // With no fields there is nothing to describe, so the field list passed to RawMessageInfo
        // is null.
        Object[] fields = null;
        String info =
            "";
        return new RawMessageInfo(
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
        // A volatile PARSER plus a second read under the lock means only one parser is published.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Logout.class) {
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
    // Any other method number is rejected with UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }


  private static final Logout DEFAULT_INSTANCE;
  static {
    // Registering at class load makes the default instance available to the runtime before first
    // use.
    Logout defaultInstance = new Logout();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        Logout.class, defaultInstance);
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder implements
      LogoutOrBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
    }
  }
}
