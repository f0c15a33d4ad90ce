/*
 * Lite protocol buffer message holding one enum-backed int, type_, whose presence is tracked in
 * bitField0_. dynamicMethod serves the runtime's requests for the schema, instances, builders, the
 * default and the parser. The static initialiser creates and registers the default instance before
 * any request can reach it.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetExtensions extends GeneratedMessageLite implements RequestGetExtensionsOrBuilder {
   private static final RequestGetExtensions DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   private int bitField0_;
   private int type_;


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object dynamicMethod(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         // DnTypeVerifier is listed right after the field it guards, so the runtime checks
         // incoming type_ numbers against the enum. type_ itself stores the raw number, not a
         // DnType constant.
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "type_", DnType.DnTypeVerifier.INSTANCE});
      case 3:
         return new RequestGetExtensions();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser;
         // A null read means no parser has been made yet. The caller then locks the class and
         // reads again, creating a parser only if it is still absent.
         if((parser = PARSER) == null) {
            synchronized(RequestGetExtensions.class) {
               if((parser = PARSER) == null) {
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

   static {
      RequestGetExtensions instance;
      DEFAULT_INSTANCE = instance = new RequestGetExtensions();
      GeneratedMessageLite.registerDefaultInstance(RequestGetExtensions.class, instance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetExtensionsOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
