package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class RequestGetFolder extends t_2 implements RequestGetFolderOrBuilder {
   private static final RequestGetFolder DEFAULT_INSTANCE;
   private static volatile U_2 PARSER;
   private int bitField0_;
   private int folder_;
   private int idGroup_;


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object d(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.instance, "idGroup_"});
      case 3:
         return new RequestGetFolder();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         U_2 parser;
         if((parser = PARSER) == null) {
            synchronized(RequestGetFolder.class) {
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
      RequestGetFolder instance;
      DEFAULT_INSTANCE = instance = new RequestGetFolder();
      t_2.m(RequestGetFolder.class, instance);
   }

   public static final class Builder extends C5.r_2 implements RequestGetFolderOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
