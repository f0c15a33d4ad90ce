/*
 * Wraps a repeated meetingDetails_ list as a lite protocol buffer message, with its behaviour
 * supplied by GeneratedMessageLite through the dynamicMethod dispatch. One default instance is
 * created and registered at class load. dynamicMethod returns that instance, builds builders and a
 * parser from it, and describes the list field to the runtime.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseMeetingDetails extends GeneratedMessageLite implements ResponseMeetingDetailsOrBuilder {
   private static final ResponseMeetingDetails DEFAULT_INSTANCE = new ResponseMeetingDetails();
   private static volatile Parser PARSER = null;
   /**
    * Starts as the shared empty list. The field info declares its elements as
    * RequestPutWebMeetingReports2 messages.
    */
   private Internal.ProtobufList meetingDetails_ = ProtobufArrayList.EMPTY_LIST;

   static {
      GeneratedMessageLite.registerDefaultInstance(ResponseMeetingDetails.class, DEFAULT_INSTANCE);
   }

   // Dispatches the generated-message operations by their ordinal.
   @Override
   public final Object dynamicMethod(int method) {
      switch(StringFormatter.ordinal(method)) {
         case 0:
            // Returns the byte 1 unconditionally, whatever the field contents are.
            byte initialized = 1;
            return initialized;
         case 1:
            return null;
         case 2:
            Object[] fieldInfo = new Object[]{"meetingDetails_", RequestPutWebMeetingReports2.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResponseMeetingDetails();
         case 4:
            return new ResponseMeetingDetails.Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Uses double-checked creation: a single volatile read on the fast path, then a second
            // check inside the lock, so two threads racing here still publish only one parser.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ResponseMeetingDetails.class) {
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

   public static final class Builder extends GeneratedMessageLite.Builder implements ResponseMeetingDetailsOrBuilder {
      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
