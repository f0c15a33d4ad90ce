package com.telvafen.myphone.proto;

import C5.B_2;
import C5.U_2;
import C5.X_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class MeetingRows extends
    t_2 implements
    MeetingRowsOrBuilder {
  public MeetingRows() {
    rows_ = X_2.X;
  }
  private int bitField0_;
  private int action_;

  private B_2 rows_;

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
        MeetingRows defaultInstance =
            DEFAULT_INSTANCE;
        Object[] fields = new Object[] {
            "bitField0_",
            "action_",
            ActionType.ActionTypeVerifier.instance,
            "rows_",
            MeetingRow.class,
        };
        String info =
            "";
        return new Y_2(
            defaultInstance, info, fields);
      }
      case 3: {
        return new MeetingRows();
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
          synchronized (MeetingRows.class) {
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


  private static final MeetingRows DEFAULT_INSTANCE;
  static {
    MeetingRows defaultInstance = new MeetingRows();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(
        MeetingRows.class, defaultInstance);
  }

  private static volatile U_2 PARSER;

  public static final class Builder extends
      C5.r_2 implements
      MeetingRowsOrBuilder {
    public Builder(t_2 defaultInstance) {
      super(defaultInstance);
    }
  }
}
