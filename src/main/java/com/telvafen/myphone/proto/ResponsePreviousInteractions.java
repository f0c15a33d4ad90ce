/*
 * Wraps a repeated list of InteractionDetails messages as a lite protocol buffer message, leaving
 * encoding and decoding to GeneratedMessageLite. Loading the class registers one default instance.
 * dynamicMethod then returns it, makes fresh instances and builders, describes the interactions_
 * field, and creates a parser on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponsePreviousInteractions extends GeneratedMessageLite implements ResponsePreviousInteractionsOrBuilder {
   private static final ResponsePreviousInteractions DEFAULT_INSTANCE = new ResponsePreviousInteractions();
   private static volatile Parser PARSER = null;
   /**
    * Begins as the shared empty list, so a default instance holds no entries.
    */
   private Internal.ProtobufList interactions_ = ProtobufArrayList.EMPTY_LIST;

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponsePreviousInteractions.class, DEFAULT_INSTANCE);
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
            // Gives the name and then the element class; the runtime reads these as a pair to
            // learn that interactions_ holds InteractionDetails messages.
            Object[] fieldInfo = new Object[]{"interactions_", InteractionDetails.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponsePreviousInteractions();
         case 4:
            return new ResponsePreviousInteractions.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               // Locking on the class object makes concurrent first calls wait, and the second
               // null check stops each of them from building its own parser.
               synchronized(ResponsePreviousInteractions.class) {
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

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponsePreviousInteractionsOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
