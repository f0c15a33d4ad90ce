package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.EnumUnboxingUtility;

public final class ResponseQueueCalls extends t_2 implements ResponseQueueCallsOrBuilder {
   private static final ResponseQueueCalls DEFAULT_INSTANCE = new ResponseQueueCalls();
   private static volatile U_2 PARSER = null;
   private B_2 records_ = X_2.X;

   static {
      t_2.m(ResponseQueueCalls.class, DEFAULT_INSTANCE);
   }

   public static ResponseQueueCalls getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Dispatches the generated-message operations by their ordinal.
   @Override
   public final Object d(int method) {
      switch(EnumUnboxingUtility.ordinal(method)) {
         case 0:
            byte initialized = 1;
            return initialized;
         case 1:
            return null;
         case 2:
            Object[] fieldInfo = new Object[]{"records_", QueueCallRecord.class};
            return new Y_2(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseQueueCalls();
         case 4:
            return new ResponseQueueCalls.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            U_2 parser = PARSER;
            if (parser == null) {
               synchronized(ResponseQueueCalls.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new s_2();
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

   public final B_2 getRecordsList() {
      return this.records_;
   }

   public static final class Builder extends C5.r_2 implements ResponseQueueCallsOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
