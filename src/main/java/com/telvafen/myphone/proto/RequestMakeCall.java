/*
 * Holds a make-call request as a protobuf lite message: destination and device ID strings plus
 * call control and intercom flags. Its private fields get values through the message runtime,
 * which finds them by the names dynamicMethod lists, and Builder wraps the default instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestMakeCall extends GeneratedMessageLite
  implements RequestMakeCallOrBuilder
{
  private static final RequestMakeCall DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  private int bitField0_;
  private String deviceID_ = "";
  private String destination_ = "";
  private boolean enableCallControl_;
  private boolean useIntercomToSource_;
  
  static
  {
    RequestMakeCall defaultInstance = new RequestMakeCall();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(RequestMakeCall.class, defaultInstance);
  }
  
  // Dispatches the message runtime's operations by their index.
  @Override
  public final Object dynamicMethod(int method)
  {
    // StringFormatter.ordinal(method) selects the runtime request; any other index throws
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
        // The second read under the class lock keeps a single parser when threads race on first
        // use.
        synchronized (RequestMakeCall.class)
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
      return new RequestMakeCall();
    case 2: 
      // Names run destination_, useIntercomToSource_, deviceID_, enableCallControl_, the order the
      // runtime reads them in, which differs from declaration order.
      return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "destination_", "useIntercomToSource_", "deviceID_", "enableCallControl_" });
    case 1: 
      return null;
    case 0: 
      return Byte.valueOf((byte) 1);
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder
    implements RequestMakeCallOrBuilder
  {
    public Builder(GeneratedMessageLite message)
    {
      super(message);
    }
  }
}
