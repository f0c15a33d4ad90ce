package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class RequestGetCrmContacts extends t_2 implements RequestGetCrmContactsOrBuilder {
   private static final RequestGetCrmContacts DEFAULT_INSTANCE;
   private static volatile U_2 PARSER;
   private int bitField0_;
   private int pageNumber_;
   private int pageSize_;


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object d(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "pageNumber_", "pageSize_"});
      case 3:
         return new RequestGetCrmContacts();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         U_2 parser;
         if((parser = PARSER) == null) {
            synchronized(RequestGetCrmContacts.class) {
               if((parser = PARSER) == null) {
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

   static {
      RequestGetCrmContacts instance;
      DEFAULT_INSTANCE = instance = new RequestGetCrmContacts();
      t_2.m(RequestGetCrmContacts.class, instance);
   }

   public static final class Builder extends C5.r_2 implements RequestGetCrmContactsOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
