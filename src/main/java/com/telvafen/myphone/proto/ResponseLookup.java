package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import enums.EnumUnboxingUtility;

public final class ResponseLookup extends t_2 implements ResponseLookupOrBuilder {
   private static final ResponseLookup DEFAULT_INSTANCE = new ResponseLookup();
   private static volatile U_2 PARSER = null;
   private int bitField0_;
   private B_2 entries_ = X_2.X;
   private int totalCount_;

   static {
      t_2.m(ResponseLookup.class, DEFAULT_INSTANCE);
   }

   public static ResponseLookup getDefaultInstance() {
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
            Object[] fieldInfo = new Object[]{"bitField0_", "entries_", Contact.class, "totalCount_"};
            return new Y_2(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseLookup();
         case 4:
            return new ResponseLookup.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            U_2 parser = PARSER;
            if (parser == null) {
               synchronized(ResponseLookup.class) {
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

   public final int getEntriesCount() {
      return this.entries_.size();
   }

   public final B_2 getEntriesList() {
      return this.entries_;
   }

   public static final class Builder extends C5.r_2 implements ResponseLookupOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
