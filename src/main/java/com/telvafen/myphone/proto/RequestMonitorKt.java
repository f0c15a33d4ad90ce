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
      return (RequestMonitor)this._builder.a();
    }
    
    public final void setDN(String value)
    {
      this._builder.c();
      RequestMonitor.setDN((RequestMonitor)this._builder.i, value);
    }
    
    public final void setDays(int value)
    {
      this._builder.c();
      RequestMonitor.setDays((RequestMonitor)this._builder.i, value);
    }
    
    public static final class Companion {}
  }
}
