/*
 * Protobuf-lite message holding an action number and a repeated list of MeetingRow entries.
 * Through dynamicMethod it hands the lite runtime its field metadata, new instances, builders, the
 * registered default instance and a single lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class MeetingRows extends
    GeneratedMessageLite implements
    MeetingRowsOrBuilder {
  public MeetingRows() {
    // The list starts as the shared empty list, so rows_ is never null after construction.
    rows_ = ProtobufArrayList.EMPTY_LIST;
  }
  private int bitField0_;
  private int action_;

  private Internal.ProtobufList rows_;

  @Override
  public final Object dynamicMethod(int method) {
    int methodNumber = StringFormatter.k(method);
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
        // action_ is paired with the ActionType verifier, and rows_ with MeetingRow.class as its
        // element type.
        Object[] fields = new Object[] {
            "bitField0_",
            "action_",
            ActionType.ActionTypeVerifier.instance,
            "rows_",
            MeetingRow.class,
        };
        String info =
            "";
        return new RawMessageInfo(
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
        // PARSER is read twice, outside and inside the class lock, so only one parser is stored.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (MeetingRows.class) {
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
    // Any method number not handled above throws UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }


  private static final MeetingRows DEFAULT_INSTANCE;
  static {
    // Created and registered once at class load, before any caller can reach DEFAULT_INSTANCE.
    MeetingRows defaultInstance = new MeetingRows();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        MeetingRows.class, defaultInstance);
  }

  private static volatile Parser PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder implements
      MeetingRowsOrBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
    }
  }
}
