/*
 * Lite protocol buffer message holding a folder number and a group id, with bitField0_ tracking
 * field presence. The runtime reaches it only through dynamicMethod, which returns the schema, new
 * instances, builders, the default instance and a parser. The default is created and registered in
 * the static block.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetFolder extends GeneratedMessageLite implements RequestGetFolderOrBuilder {
   private static final RequestGetFolder DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   private int bitField0_;
   private int folder_;
   private int idGroup_;


   // Answers the message runtime's requests, selected by the ordinal of the requested operation.
   @Override
   public final Object dynamicMethod(int i) {
      switch(StringFormatter.ordinal(i)) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         // The verifier sits right after folder_, so parsed folder values are checked against
         // UsersFolder. These names must keep matching the declared fields.
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.instance, "idGroup_"});
      case 3:
         return new RequestGetFolder();
      case 4:
         return new Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser;
         // Reads the volatile field once. If no parser exists, the caller locks the class, reads
         // again and stores a new parser only if it is still missing.
         if((parser = PARSER) == null) {
            synchronized(RequestGetFolder.class) {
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
      RequestGetFolder instance;
      DEFAULT_INSTANCE = instance = new RequestGetFolder();
      GeneratedMessageLite.registerDefaultInstance(RequestGetFolder.class, instance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetFolderOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
