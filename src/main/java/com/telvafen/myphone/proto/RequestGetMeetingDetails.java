package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class RequestGetMeetingDetails extends t_2 implements RequestGetMeetingDetailsOrBuilder {
   private static final RequestGetMeetingDetails DEFAULT_INSTANCE;
   private static volatile U_2 PARSER;
   private int bitField0_;
   private DateTime endDate_;
   private DateTime startDate_;
   private String organizerExtension_ = "";


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object d(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "organizerExtension_", "startDate_", "endDate_"});
      case 3:
         return new RequestGetMeetingDetails();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         U_2 parser;
         if((parser = PARSER) == null) {
            synchronized(RequestGetMeetingDetails.class) {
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
      RequestGetMeetingDetails instance;
      DEFAULT_INSTANCE = instance = new RequestGetMeetingDetails();
      t_2.m(RequestGetMeetingDetails.class, instance);
   }

   public static final class Builder extends C5.r_2 implements RequestGetMeetingDetailsOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
