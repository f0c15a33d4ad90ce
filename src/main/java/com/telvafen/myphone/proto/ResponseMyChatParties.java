/*
 * Carries three repeated lists, for items, last messages and participants, as a lite protocol
 * buffer message. The field info given to the runtime pairs lastMessages_ with ChatMessage and
 * participants_ with ChatPartyInfo, while items_ is listed without an element class. The indexed
 * getters cast list entries to those types, and the count getter reads the size of the
 * participants list. A default instance registered at class load backs the builders and the lazily
 * made parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseMyChatParties extends GeneratedMessageLite implements ResponseMyChatPartiesOrBuilder {
   private static final ResponseMyChatParties DEFAULT_INSTANCE = new ResponseMyChatParties();
   private static volatile Parser PARSER = null;
   private Internal.ProtobufList items_ = ProtobufArrayList.EMPTY_LIST;
   /**
    * Chained from items_, so all three fields begin by pointing at the one shared empty list
    * object.
    */
   private Internal.ProtobufList lastMessages_ = this.items_;
   private Internal.ProtobufList participants_ = this.lastMessages_;

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponseMyChatParties.class, DEFAULT_INSTANCE);
   }

   public static ResponseMyChatParties getDefaultInstance() {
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
            Object[] fieldInfo = new Object[]{"items_", "lastMessages_", ChatMessage.class, "participants_", ChatPartyInfo.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseMyChatParties();
         case 4:
            return new ResponseMyChatParties.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ResponseMyChatParties.class) {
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
    * The index must lie between 0 and size minus 1. An empty list, as in a fresh instance, has no
    * valid index.
    */
   public final ChatMessage getLastMessages(int index) {
      return (ChatMessage)this.lastMessages_.get(index);
   }

   public final ChatPartyInfo getParticipants(int index) {
      return (ChatPartyInfo)this.participants_.get(index);
   }

   /**
    * Pairs with getParticipants: valid indexes run from 0 to this count minus 1, so a count of 3
    * allows indexes 0, 1 and 2.
    */
   public final int getParticipantsCount() {
      return this.participants_.size();
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponseMyChatPartiesOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
