/*
 * Lite protocol buffer message holding a folder number, an item id, a file name and an extension,
 * with bitField0_ marking which fields are set. Each static setter writes a field and its presence
 * bit together. Each Builder method calls copyOnWrite and then one of those setters on the
 * builder's instance, and build returns the finished message. dynamicMethod supplies the runtime
 * with the schema, instances, builders, the default and the parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetFile extends GeneratedMessageLite implements RequestGetFileOrBuilder {
   private static final RequestGetFile DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   private int bitField0_;
   private int folder_;
   private int itemId_;
   private String fileName_ = "";
   private String extension_ = "";


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object dynamicMethod(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         // The field names are bound reflectively in this order, with UsersFolderVerifier right
         // after folder_ so that folder numbers are checked. The strings must match the declared
         // field names.
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.instance, "fileName_", "extension_", "itemId_"});
      case 3:
         return new RequestGetFile();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser;
         if((parser = PARSER) == null) {
            synchronized(RequestGetFile.class) {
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
      RequestGetFile instance;
      DEFAULT_INSTANCE = instance = new RequestGetFile();
      GeneratedMessageLite.registerDefaultInstance(RequestGetFile.class, instance);
   }

   public static void setFileName(RequestGetFile file, String fileName) {
      // Bit value 2 marks fileName_ as set. No null check is made, so a null is stored as given.
      file.bitField0_ |= 2;
      file.fileName_ = fileName;
   }

   public static void setVoiceMailFolder(RequestGetFile file) {
      file.folder_ = UsersFolder.VoiceMailFolder.getValue();
      // Bit value 1 is folder_'s presence bit, and clearFolder removes the same bit.
      file.bitField0_ |= 1;
   }

   public static void clearFolder(RequestGetFile file) {
      // -2 has every bit set except the lowest, so only folder_'s presence bit is cleared. For
      // example, with file name, folder and item id set, 11 becomes 10.
      file.bitField0_ &= -2;
      file.folder_ = 0;
   }

   public static void setItemId(RequestGetFile file, int itemId) {
      // Bit value 8 marks itemId_; a zero id is stored and marked like any other.
      file.bitField0_ |= 8;
      file.itemId_ = itemId;
   }

   public static Builder newBuilder() {
      // createBuilder obtains its builder from the runtime, which uses dynamicMethod's builder
      // case, so the cast to this Builder holds.
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetFileOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }

      public final Builder setFileName(String fileName) {
         // copyOnWrite gives the builder its own copy before any change, so a message it has
         // already built is left untouched.
         this.copyOnWrite();
         RequestGetFile.setFileName((RequestGetFile)this.instance, fileName);
         return this;
      }

      // A voicemail's file is asked for in the voicemail folder.
      public final Builder setVoiceMail(boolean voiceMail) {
         this.copyOnWrite();
         if(voiceMail) {
            RequestGetFile.setVoiceMailFolder((RequestGetFile)this.instance);
         } else {
            // A false value resets folder_ to 0 and drops its presence bit, instead of storing
            // another folder.
            RequestGetFile.clearFolder((RequestGetFile)this.instance);
         }
         return this;
      }

      public final Builder setId(int id) {
         this.copyOnWrite();
         RequestGetFile.setItemId((RequestGetFile)this.instance, id);
         return this;
      }

      @Override
      public final RequestGetFile build() {
         // Narrows the base builder's result to RequestGetFile so callers need no cast.
         return (RequestGetFile)super.build();
      }
   }
}
