package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import app.call4.StringFormatter;

public final class RequestGetFile extends t_2 implements RequestGetFileOrBuilder {
   private static final RequestGetFile DEFAULT_INSTANCE;
   private static volatile U_2 PARSER;
   private int bitField0_;
   private int folder_;
   private int itemId_;
   private String fileName_ = "";
   private String extension_ = "";


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object d(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.instance, "fileName_", "extension_", "itemId_"});
      case 3:
         return new RequestGetFile();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         U_2 parser;
         if((parser = PARSER) == null) {
            synchronized(RequestGetFile.class) {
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
      RequestGetFile instance;
      DEFAULT_INSTANCE = instance = new RequestGetFile();
      t_2.m(RequestGetFile.class, instance);
   }

   public static void setFileName(RequestGetFile file, String fileName) {
      file.bitField0_ |= 2;
      file.fileName_ = fileName;
   }

   public static void setVoiceMailFolder(RequestGetFile file) {
      file.folder_ = UsersFolder.VoiceMailFolder.getValue();
      file.bitField0_ |= 1;
   }

   public static void setItemId(RequestGetFile file, int itemId) {
      file.bitField0_ |= 8;
      file.itemId_ = itemId;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.c();
   }

   public static final class Builder extends C5.r_2 implements RequestGetFileOrBuilder {
      public Builder(t_2 defaultInstance) {
         super(defaultInstance);
      }
   }
}
