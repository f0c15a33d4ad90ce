/*
 * Carries a single token string plus a bit field as a lite protocol buffer message. The class
 * registers its default instance on load. dynamicMethod returns that instance, builds new
 * instances and builders from it, lists bitField0_ and token_ as the field layout, and creates the
 * parser once, on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseOneTimeLogin extends GeneratedMessageLite implements ResponseOneTimeLoginOrBuilder {
   private static final ResponseOneTimeLogin DEFAULT_INSTANCE = new ResponseOneTimeLogin();
   private static volatile Parser PARSER = null;
   /**
    * The first entry in the field info handed to the runtime, placed before token_.
    */
   private int bitField0_;
   /**
    * Starts non-null, so the default instance holds a string object before any value is parsed.
    */
   private String token_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponseOneTimeLogin.class, DEFAULT_INSTANCE);
   }

   // Dispatches the generated-message operations by their ordinal.
   @Override
   public final Object dynamicMethod(int method) {
      switch(StringFormatter.ordinal(method)) {
         case 0:
            byte initialized = 1;
            return initialized;
         case 1:
            return null;
         case 2:
            Object[] fieldInfo = new Object[]{"bitField0_", "token_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseOneTimeLogin();
         case 4:
            return new ResponseOneTimeLogin.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked lazy creation keeps the common path to one volatile read and yields a
            // single parser when threads contend.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ResponseOneTimeLogin.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponseOneTimeLoginOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
