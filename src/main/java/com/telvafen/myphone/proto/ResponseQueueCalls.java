/*
 * Represents a list of queue call records as a lite protocol buffer message backed by
 * GeneratedMessageLite. A default instance registered at class load is exposed by
 * getDefaultInstance and used by dynamicMethod for builders and the parser. The count and list
 * getters both read records_, and the field info declares its entries as QueueCallRecord messages.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseQueueCalls extends GeneratedMessageLite implements ResponseQueueCallsOrBuilder {
   private static final ResponseQueueCalls DEFAULT_INSTANCE = new ResponseQueueCalls();
   private static volatile Parser PARSER = null;
   /**
    * Holds the shared empty list until content is set, so getRecordsCount gives 0 for the default
    * instance.
    */
   private Internal.ProtobufList records_ = ProtobufArrayList.EMPTY_LIST;

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponseQueueCalls.class, DEFAULT_INSTANCE);
   }

   public static ResponseQueueCalls getDefaultInstance() {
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
            Object[] fieldInfo = new Object[]{"records_", QueueCallRecord.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseQueueCalls();
         case 4:
            return new ResponseQueueCalls.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Reads the volatile field once into a local. If it is null, the code locks and checks
            // again, so threads racing on first use store only one parser between them.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ResponseQueueCalls.class) {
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

   public final int getRecordsCount() {
      return this.records_.size();
   }

   /**
    * Returns the field's own list object, so its size matches getRecordsCount.
    */
   public final Internal.ProtobufList<QueueCallRecord> getRecordsList() {
      return this.records_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponseQueueCallsOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
