package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestMonitor extends t_2
  implements RequestMonitorOrBuilder
{
  private static final RequestMonitor DEFAULT_INSTANCE;
  private static volatile U_2 PARSER;
  private int bitField0_;
  private int days_;
  private String dN_ = "";
  
  static
  {
    RequestMonitor defaultInstance = new RequestMonitor();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(RequestMonitor.class, defaultInstance);
  }
  
  public static void setDN(RequestMonitor request, String value)
  {
    request.getClass();
    request.bitField0_ |= 0x1;
    request.dN_ = value;
  }
  
  public static void setDays(RequestMonitor request, int value)
  {
    request.bitField0_ |= 0x2;
    request.days_ = value;
  }
  
  public static Builder newBuilder()
  {
    return (Builder) DEFAULT_INSTANCE.c();
  }
  
  // Dispatches the message runtime's operations by their index.
  @Override
  public final Object d(int method)
  {
    switch (StringFormatter.ordinal(method))
    {
    default: 
      throw new UnsupportedOperationException();
    case 6: 
      // Shared parser, created lazily.
      U_2 current = PARSER;
      U_2 parser = current;
      if (current == null) {
        synchronized (RequestMonitor.class)
        {
          U_2 latest = PARSER;
          parser = latest;
          if (latest == null)
          {
            parser = new s_2();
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
      return new Y_2(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "", "days_" });
    case 1: 
      return null;
    case 0: 
      return Byte.valueOf((byte) 1);
    }
  }
  
  public static final class Builder
    extends r_2
    implements RequestMonitorOrBuilder
  {
    public Builder(t_2 message)
    {
      super(message);
    }
  }
}
