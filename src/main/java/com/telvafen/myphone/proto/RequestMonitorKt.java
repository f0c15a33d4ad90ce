/*
 * Wraps a RequestMonitor.Builder in a Dsl whose setters call copyOnWrite, then the message's
 * static setters, and whose build returns the finished message.
 */
package com.telvafen.myphone.proto;

public final class RequestMonitorKt
{
  public static final class Dsl
  {
    private final RequestMonitor.Builder _builder;
    
    public Dsl(RequestMonitor.Builder builder)
    {
      this._builder = builder;
    }
    
    public final RequestMonitor build()
    {
      return (RequestMonitor)this._builder.build();
    }
    
    public final void setDN(String value)
    {
      // Copying first keeps messages already returned by build from changing.
      this._builder.copyOnWrite();
      RequestMonitor.setDN((RequestMonitor)this._builder.instance, value);
    }
    
    public final void setDays(int value)
    {
      this._builder.copyOnWrite();
      RequestMonitor.setDays((RequestMonitor)this._builder.instance, value);
    }
    
    public static final class Companion {}
  }
}
