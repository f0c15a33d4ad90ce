package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;

import util.StringFormatter;

public final class RequestMakeCall extends t_2
  implements RequestMakeCallOrBuilder
{
  private static final RequestMakeCall DEFAULT_INSTANCE;
  private static volatile U_2 PARSER;
  private int bitField0_;
  private String deviceID_ = "";
  private String destination_ = "";
  private boolean enableCallControl_;
  private boolean useIntercomToSource_;
  
  static
  {
    RequestMakeCall defaultInstance = new RequestMakeCall();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(RequestMakeCall.class, defaultInstance);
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
        synchronized (RequestMakeCall.class)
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
      return new RequestMakeCall();
    case 2: 
      return new Y_2(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "destination_", "useIntercomToSource_", "deviceID_", "enableCallControl_" });
    case 1: 
      return null;
    case 0: 
      return Byte.valueOf((byte) 1);
    }
  }
  
  public static final class Builder
    extends r_2
    implements RequestMakeCallOrBuilder
  {
    public Builder(t_2 message)
    {
      super(message);
    }
  }
}
