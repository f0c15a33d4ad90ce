/*
 * Holds a chat parties request as a protobuf lite message: paging by from_ and count_, a search
 * string, and archived and active flags. Static setters write a field and its presence bit in
 * bitField0_ directly on a message, and dynamicMethod supplies the default instance, builders, a
 * lazily built parser and the field name list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestMyChatParties extends GeneratedMessageLite
  implements RequestMyChatPartiesOrBuilder
{
  private static final RequestMyChatParties DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  /**
   * Bits: from 0x1, count 0x2, isArchived 0x8, searchString 0x10, isActive 0x20, matching each
   * field's place in the case 2 name list; after setFrom and setDefaultCount it holds 0x3.
   */
  private int bitField0_;
  private int count_;
  private boolean fillParticipants_;
  private int from_;
  private boolean isActive_;
  private boolean isArchived_;
  private String searchString_ = "";
  
  static
  {
    RequestMyChatParties defaultInstance = new RequestMyChatParties();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(RequestMyChatParties.class, defaultInstance);
  }
  
  /**
   * Takes no count argument: always stores 25 and sets bit 0x2.
   */
  public static void setDefaultCount(RequestMyChatParties request)
  {
    request.bitField0_ |= 0x2;
    request.count_ = 25;
  }
  
  public static void setFrom(RequestMyChatParties request, int value)
  {
    request.bitField0_ |= 0x1;
    request.from_ = value;
  }
  
  public static void setIsActive(RequestMyChatParties request, boolean value)
  {
    request.bitField0_ |= 0x20;
    request.isActive_ = value;
  }
  
  public static void setIsArchived(RequestMyChatParties request, boolean value)
  {
    request.bitField0_ |= 0x8;
    request.isArchived_ = value;
  }
  
  public static void setSearchString(RequestMyChatParties request, String value)
  {
    // Both getClass calls throw NullPointerException on null before any field or bit changes.
    request.getClass();
    value.getClass();
    request.bitField0_ |= 0x10;
    request.searchString_ = value;
  }
  
  public static Builder newBuilder()
  {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  
  // Dispatches the message runtime's operations by their index.
  @Override
  public final Object dynamicMethod(int method)
  {
    // StringFormatter.ordinal(method) picks the case; unknown indexes throw
    // UnsupportedOperationException.
    switch (StringFormatter.ordinal(method))
    {
    default: 
      throw new UnsupportedOperationException();
    case 6: 
      // Shared parser, created lazily.
      Parser current = PARSER;
      Parser parser = current;
      if (current == null) {
        // Checking PARSER again under the lock keeps one parser when threads race on first use.
        synchronized (RequestMyChatParties.class)
        {
          Parser latest = PARSER;
          parser = latest;
          if (latest == null)
          {
            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    case 5: 
      return DEFAULT_INSTANCE;
    case 4: 
      return new Builder(DEFAULT_INSTANCE);
    case 3: 
      return new RequestMyChatParties();
    case 2: 
      return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "from_", "count_", "fillParticipants_", "isArchived_", "searchString_", "isActive_" });
    case 1: 
      return null;
    case 0: 
      return Byte.valueOf((byte) 1);
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder
    implements RequestMyChatPartiesOrBuilder
  {
    public Builder(GeneratedMessageLite message)
    {
      super(message);
    }
  }
}
