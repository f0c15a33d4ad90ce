package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class MeetingRow extends
    t_2 implements
    MeetingRowOrBuilder {
  public MeetingRow() {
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
  public final Object d(int method) {
    int methodNumber = r_2.k(method);
    switch (methodNumber) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        MeetingRow defaultInstance =
            DEFAULT_INSTANCE;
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
        return new Y_2(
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
        U_2 parser = PARSER;
        if (parser == null) {
          synchronized (MeetingRow.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new s_2();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final MeetingRow DEFAULT_INSTANCE;
  static {
    MeetingRow defaultInstance = new MeetingRow();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(
        MeetingRow.class, defaultInstance);
  }

  private static volatile U_2 PARSER;

  public static final class Builder extends
      C5.r_2 implements
      MeetingRowOrBuilder {
    public Builder(t_2 defaultInstance) {
      super(defaultInstance);
    }
  }
}
