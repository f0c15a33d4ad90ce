/*
 * Holds a list of ChatMessage entries as a lite protocol buffer message, with parsing and building
 * driven by GeneratedMessageLite through dynamicMethod. A default instance registered at class
 * load is returned by getDefaultInstance and by dynamicMethod, and it seeds the builders and the
 * parser. The getters read messages_ directly: one gives the count, one the list itself, and one
 * the entry at index 0.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseMyMessages extends GeneratedMessageLite implements ResponseMyMessagesOrBuilder {
   private static final ResponseMyMessages DEFAULT_INSTANCE = new ResponseMyMessages();
   private static volatile Parser PARSER = null;
   /**
    * Begins as the shared empty list, so a fresh or default instance has a count of 0.
    */
   private Internal.ProtobufList messages_ = ProtobufArrayList.EMPTY_LIST;

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponseMyMessages.class, DEFAULT_INSTANCE);
   }

   public static ResponseMyMessages getDefaultInstance() {
      return DEFAULT_INSTANCE;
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
            Object[] fieldInfo = new Object[]{"messages_", ChatMessage.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseMyMessages();
         case 4:
            return new ResponseMyMessages.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // The local copy avoids rereading the volatile field. The recheck under the lock stops
            // two threads from each creating a parser.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ResponseMyMessages.class) {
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

   /**
    * Requires at least one message. Check getMessagesCount first, because a count of 0 leaves no
    * index 0 to read.
    */
   public final ChatMessage getFirstMessage() {
      return (ChatMessage)this.messages_.get(0);
   }

   public final int getMessagesCount() {
      return this.messages_.size();
   }

   /**
    * Hands back the field's own list object rather than a copy.
    */
   public final Internal.ProtobufList<ChatMessage> getMessagesList() {
      return this.messages_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponseMyMessagesOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
