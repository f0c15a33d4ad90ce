package com.telvafen.myphone.proto;

import C5.A_2;
import C5.U_2;
import C5.Y_2;
import C5.a_2;
import C5.b_2;
import C5.r_2;
import C5.s_2;
import C5.t_2;
import C5.u_2;
import C5.y_2;
import C5.z_2;

import java.util.List;

import util.StringFormatter;

public final class RequestLookupContactNew extends t_2
  implements RequestLookupContactNewOrBuilder
{
  private static final RequestLookupContactNew DEFAULT_INSTANCE;
  private static volatile U_2 PARSER;
  private static final z_2 sources_converter_;
  private int bitField0_;
  private int count_;
  private boolean fuzzySearch_;
  private boolean groupBy_;
  private String input_ = "";
  private y_2 mustHaveMaskList_;
  private int offset_;
  private int searchByMask_;
  private int sortBy_ = 1;
  private y_2 sources_;
  
  static
  {
    // Maps stored numbers back to sources, unknown ones to CS_Extension.
    z_2 converter = new z_2()
    {
      @Override
      public final ContactSource a(Object value)
      {
        ContactSource source = ContactSource.forValue(((Integer)value).intValue());
        if (source == null) {
          source = ContactSource.CS_Extension;
        }
        return source;
      }
    };
    sources_converter_ = converter;
    RequestLookupContactNew defaultInstance = new RequestLookupContactNew();
    DEFAULT_INSTANCE = defaultInstance;
    t_2.m(RequestLookupContactNew.class, defaultInstance);
  }
  
  public RequestLookupContactNew()
  {
    y_2 empty = u_2.X;
    sources_ = empty;
    mustHaveMaskList_ = empty;
  }
  
  public static Builder newBuilder()
  {
    return (Builder) DEFAULT_INSTANCE.c();
  }
  
  public static void addAllMustHaveMaskList(RequestLookupContactNew request, List list)
  {
    if (!((b_2)request.mustHaveMaskList_).i) {
      request.mustHaveMaskList_ = t_2.j(request.mustHaveMaskList_);
    }
    a_2.a(list, request.mustHaveMaskList_);
  }
  
  public static void addAllSources(RequestLookupContactNew request, List list)
  {
    if (!((b_2)request.sources_).i) {
      request.sources_ = t_2.j(request.sources_);
    }
    for (ContactSource source : (List<ContactSource>) list)
    {
      ((u_2)request.sources_).d(source.getValue());
    }
  }
  
  public static void addMustHaveMask(RequestLookupContactNew request)
  {
    if (!((b_2)request.mustHaveMaskList_).i) {
      request.mustHaveMaskList_ = t_2.j(request.mustHaveMaskList_);
    }
    ((u_2)request.mustHaveMaskList_).d(64);
  }
  
  public static void addSources(RequestLookupContactNew request, ContactSource source)
  {
    request.getClass();
    if (!((b_2)request.sources_).i) {
      request.sources_ = t_2.j(request.sources_);
    }
    ((u_2)request.sources_).d(source.getValue());
  }
  
  public static void setCount(RequestLookupContactNew request, int value)
  {
    request.bitField0_ |= 0x4;
    request.count_ = value;
  }
  
  public static void setGroupBy(RequestLookupContactNew request, boolean value)
  {
    request.bitField0_ |= 0x8;
    request.groupBy_ = value;
  }
  
  public static void setInput(RequestLookupContactNew request, String value)
  {
    request.getClass();
    value.getClass();
    request.bitField0_ |= 0x1;
    request.input_ = value;
  }
  
  public static void setOffset(RequestLookupContactNew request, int value)
  {
    request.bitField0_ |= 0x2;
    request.offset_ = value;
  }
  
  public static void setSearchByMask(RequestLookupContactNew request, int value)
  {
    request.bitField0_ |= 0x10;
    request.searchByMask_ = value;
  }
  
  public static void setSortBy(RequestLookupContactNew request, SortContactsBy sortBy)
  {
    request.getClass();
    request.sortBy_ = sortBy.getValue();
    request.bitField0_ |= 0x20;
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
        synchronized (RequestLookupContactNew.class)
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
      return new RequestLookupContactNew();
    case 2: 
      return new Y_2(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "input_", "offset_", "count_", "sources_", ContactSource.ContactSourceVerifier.INSTANCE, "groupBy_", "mustHaveMaskList_", "searchByMask_", "sortBy_", SortContactsBy.SortContactsByVerifier.INSTANCE, "fuzzySearch_" });
    case 1: 
      return null;
    case 0: 
      return Byte.valueOf((byte) 1);
    }
  }
  
  public final List getMustHaveMaskList()
  {
    return mustHaveMaskList_;
  }
  
  public final List getSourcesList()
  {
    return new A_2(sources_, sources_converter_);
  }
  
  public static final class Builder
    extends r_2
    implements RequestLookupContactNewOrBuilder
  {
    public Builder(t_2 message)
    {
      super(message);
    }
  }
}
