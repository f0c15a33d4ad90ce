/*
 * Protobuf-lite message for one meeting row: an action number, id, name, description, pin, target,
 * start and end times, meeting object, meeting type, documents and unique name. dynamicMethod
 * supplies the lite runtime with field metadata, fresh instances, builders, the registered default
 * instance and a lazily created shared parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class MeetingRow extends
    GeneratedMessageLite implements
    MeetingRowOrBuilder {
  public MeetingRow() {
    // All seven string fields start empty; startAt_ and endAt_ stay null and the int fields stay 0
    // until set.
    name_ = "";
    description_ = "";
    pin_ = "";
    target_ = "";
    meetingObject_ = "";
    documents_ = "";
    uniqueName_ = "";
  }
  private int bitField0_;
  private int action_;

  private int id_;

  private String name_;

  private String description_;

  private String pin_;

  private String target_;

  private DateTime startAt_;

  private DateTime endAt_;

  private String meetingObject_;

  private int meetingType_;

  private String documents_;

  private String uniqueName_;

  @Override
  public final Object dynamicMethod(int method) {
    int methodNumber = StringFormatter.k(method);
    switch (methodNumber) {
      case 0: {
        // Case 0 always returns the byte 1; case 1 returns null and keeps nothing.
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        MeetingRow defaultInstance =
            DEFAULT_INSTANCE;
        // The verifier after action_ restricts parsed action numbers to those ActionType knows.
        Object[] fields = new Object[] {
            "bitField0_",
            "action_",
            ActionType.ActionTypeVerifier.instance,
            "",
            "name_",
            "description_",
            "pin_",
            "target_",
            "startAt_",
            "endAt_",
            "meetingObject_",
            "meetingType_",
            "documents_",
            "uniqueName_",
        };
        String info =
            "";
        return new RawMessageInfo(
            defaultInstance, info, fields);
      }
      case 3: {
        return new MeetingRow();
      }
      case 4: {
        return new Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking on the volatile PARSER means concurrent first calls share one
        // parser.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (MeetingRow.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    // Unhandled method numbers end here with UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }


  private static final MeetingRow DEFAULT_INSTANCE;
  static {
    // Built and registered in the static initializer, so DEFAULT_INSTANCE is ready before
    // dynamicMethod returns it.
    MeetingRow defaultInstance = new MeetingRow();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        MeetingRow.class, defaultInstance);
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder implements
      MeetingRowOrBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
    }
  }
}
