/*
 * Holds a monitor request as a protobuf lite message with a dN_ string and a days_ count. Static
 * setters write a field and its presence bit straight into a message, RequestMonitorKt.Dsl calls
 * them after copyOnWrite, and dynamicMethod serves the default instance, builders, a lazily built
 * parser and the field name list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestMonitor extends GeneratedMessageLite
  implements RequestMonitorOrBuilder
{
  private static final RequestMonitor DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  private int bitField0_;
  private int days_;
  private String dN_ = "";
  
  static
  {
    RequestMonitor defaultInstance = new RequestMonitor();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(RequestMonitor.class, defaultInstance);
  }
  
  /**
   * Only request is null-checked; value is stored as given, with bit 0x1 set.
   */
  public static void setDN(RequestMonitor request, String value)
  {
    request.getClass();
    request.bitField0_ |= 0x1;
    request.dN_ = value;
  }
  
  /**
   * Sets bit 0x2, so after setDN and setDays bitField0_ holds 0x3.
   */
  public static void setDays(RequestMonitor request, int value)
  {
    request.bitField0_ |= 0x2;
    request.days_ = value;
  }
  
  public static Builder newBuilder()
  {
    // The cast holds because dynamicMethod's builder branch returns this class's Builder.
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  
  // Dispatches the message runtime's operations by their index.
  @Override
  public final Object dynamicMethod(int method)
  {
    // The index from StringFormatter.ordinal selects the runtime request; anything outside 0 to 6
    // throws.
    switch (StringFormatter.ordinal(method))
    {
    default: 
      throw new UnsupportedOperationException();
    case 6: 
      // Shared parser, created lazily.
      Parser current = PARSER;
      Parser parser = current;
      if (current == null) {
        synchronized (RequestMonitor.class)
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
      return new RequestMonitor();
    case 2: 
      return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "", "days_" });
    case 1: 
      return null;
    case 0: 
      return Byte.valueOf((byte) 1);
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder
    implements RequestMonitorOrBuilder
  {
    public Builder(GeneratedMessageLite message)
    {
      super(message);
    }
  }
}
