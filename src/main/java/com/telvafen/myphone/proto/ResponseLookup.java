/*
 * Models a lookup reply that holds a list of Contact messages and a total count, as a lite
 * protocol buffer message. Loading the class registers one shared default instance; dynamicMethod
 * returns it, seeds builders from it and uses it to build its parser. The count and list getters
 * read entries_ directly, so they show whatever this instance currently holds.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseLookup extends GeneratedMessageLite implements ResponseLookupOrBuilder {
   private static final ResponseLookup DEFAULT_INSTANCE = new ResponseLookup();
   private static volatile Parser PARSER = null;
   /**
    * Bit flags kept for the runtime; this is the first entry handed over in the field info, ahead
    * of the field names.
    */
   private int bitField0_;
   private Internal.ProtobufList entries_ = ProtobufArrayList.EMPTY_LIST;
   /**
    * A plain int, so it reads 0 until a value is parsed or set.
    */
   private int totalCount_;

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponseLookup.class, DEFAULT_INSTANCE);
   }

   public static ResponseLookup getDefaultInstance() {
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
            Object[] fieldInfo = new Object[]{"bitField0_", "entries_", Contact.class, "totalCount_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseLookup();
         case 4:
            return new ResponseLookup.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Reads the volatile field once into a local. If it is null, the code rechecks under
            // the class lock, so threads racing on first use build only one parser.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ResponseLookup.class) {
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

   public final int getEntriesCount() {
      return this.entries_.size();
   }

   /**
    * Returns the message's own list object, not a copy.
    */
   public final Internal.ProtobufList<Contact> getEntriesList() {
      return this.entries_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponseLookupOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
