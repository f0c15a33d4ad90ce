/*
 * Lite protocol buffer message whose one declared field is a list, cnvGids_. The message runtime
 * reaches it through dynamicMethod, which returns a schema description, new instances, builders,
 * the shared default instance and a parser. The static block builds and registers that default
 * while the class initialises, so it exists before any of those requests arrive.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetConversations extends GeneratedMessageLite implements RequestGetConversationsOrBuilder {
   private static final RequestGetConversations DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   /**
    * Starts as the library's shared empty list, so a new message has no entries. Every instance
    * points at this same object, so it has to be replaced by a list of the message's own before
    * anything is added.
    */
   private Internal.ProtobufList cnvGids_ = ProtobufArrayList.EMPTY_LIST;


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object dynamicMethod(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
      case 3:
         return new RequestGetConversations();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser;
         // Double-checked locking: the volatile field is read once into a local. Only a null
         // result takes the class lock and checks again, so at most one parser is ever stored.
         if((parser = PARSER) == null) {
            synchronized(RequestGetConversations.class) {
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
      RequestGetConversations instance;
      DEFAULT_INSTANCE = instance = new RequestGetConversations();
      GeneratedMessageLite.registerDefaultInstance(RequestGetConversations.class, instance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetConversationsOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
