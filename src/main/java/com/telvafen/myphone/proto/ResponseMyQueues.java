/*
 * Represents a reply holding a repeated queueNumber_ field as a lite protocol buffer message. A
 * default instance is registered at class load. dynamicMethod returns it, makes fresh instances
 * and builders from it, describes the field layout and lazily creates one shared parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseMyQueues extends GeneratedMessageLite implements ResponseMyQueuesOrBuilder {
   private static final ResponseMyQueues DEFAULT_INSTANCE = new ResponseMyQueues();
   private static volatile Parser PARSER = null;
   /**
    * Starts as the shared empty list object.
    */
   private Internal.ProtobufList queueNumber_ = ProtobufArrayList.EMPTY_LIST;

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponseMyQueues.class, DEFAULT_INSTANCE);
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
            // Only the field name is given, with no class after it, unlike lists whose entries are
            // declared as message types.
            Object[] fieldInfo = new Object[]{"queueNumber_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseMyQueues();
         case 4:
            return new ResponseMyQueues.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Creates the parser lazily: the volatile field is read once, then the code locks and
            // checks again, so only one parser is stored.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ResponseMyQueues.class) {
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

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponseMyQueuesOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
