/*
 * Holds a newer form of the contact lookup request as a protobuf lite message, with repeated
 * sources and must-have masks alongside the search string, paging and sort fields. Scalar setters
 * write a field and its bit in bitField0_; list methods swap the shared immutable empty list for a
 * mutable copy before adding, so that shared list is never changed. getSourcesList turns stored
 * numbers back into ContactSource values through sources_converter_. dynamicMethod supplies the
 * default instance, builders, the lazily created parser and the field name list.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.List;

import util.StringFormatter;

public final class RequestLookupContactNew extends GeneratedMessageLite
  implements RequestLookupContactNewOrBuilder
{
  private static final RequestLookupContactNew DEFAULT_INSTANCE;
  private static volatile Parser PARSER;
  /**
   * Built once in the static block and shared by every view getSourcesList returns.
   */
  private static final Internal.ListAdapter.Converter sources_converter_;
  /**
   * Presence bits for the scalar fields: input 0x1, offset 0x2, count 0x4, groupBy 0x8,
   * searchByMask 0x10, sortBy 0x20, includeDetails 0x80; the two list fields take no bit.
   */
  private int bitField0_;
  private int count_;
  private boolean fuzzySearch_;
  private boolean groupBy_;
  private boolean includeDetails_;
  private String input_ = "";
  private Internal.IntList mustHaveMaskList_;
  private int offset_;
  private int searchByMask_;
  private int sortBy_ = 1;
  /**
   * Holds raw ints, not enums; starts as the shared empty list and becomes a mutable copy on the
   * first add.
   */
  private Internal.IntList sources_;
  
  static
  {
    // Maps stored numbers back to sources, unknown ones to CS_Extension.
    Internal.ListAdapter.Converter converter = new Internal.ListAdapter.Converter()
    {
      @Override
      public final ContactSource convert(Object value)
      {
        ContactSource source = ContactSource.forNumber(((Integer)value).intValue());
        if (source == null) {
          source = ContactSource.CS_Extension;
        }
        return source;
      }
    };
    sources_converter_ = converter;
    RequestLookupContactNew defaultInstance = new RequestLookupContactNew();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(RequestLookupContactNew.class, defaultInstance);
  }
  
  /**
   * Both lists start on the same immutable EMPTY_LIST; each add method checks isMutable first, so
   * they become separate copies once either is written.
   */
  public RequestLookupContactNew()
  {
    Internal.IntList empty = IntArrayList.EMPTY_LIST;
    sources_ = empty;
    mustHaveMaskList_ = empty;
  }
  
  public static Builder newBuilder()
  {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  
  /**
   * On a fresh message the first call copies EMPTY_LIST, then appends every element of list; a
   * second call finds the copy mutable and appends to it directly.
   */
  public static void addAllMustHaveMaskList(RequestLookupContactNew request, List list)
  {
    if (!((AbstractProtobufList) request.mustHaveMaskList_).isMutable) {
      request.mustHaveMaskList_ = GeneratedMessageLite.mutableCopy(request.mustHaveMaskList_);
    }
    AbstractMessageLite.addAll(list, request.mustHaveMaskList_);
  }
  
  /**
   * Stores each source's number; an empty list still leaves a mutable empty copy in sources_, and
   * a null element throws on getValue midway, keeping the sources appended before it.
   */
  public static void addAllSources(RequestLookupContactNew request, List list)
  {
    if (!((AbstractProtobufList) request.sources_).isMutable) {
      request.sources_ = GeneratedMessageLite.mutableCopy(request.sources_);
    }
    for (ContactSource source : (List<ContactSource>) list)
    {
      ((IntArrayList) request.sources_).addInt(source.getValue());
    }
  }
  
  /**
   * Takes no value and always appends 64, so three calls leave three entries of 64.
   */
  public static void addMustHaveMask(RequestLookupContactNew request)
  {
    if (!((AbstractProtobufList) request.mustHaveMaskList_).isMutable) {
      request.mustHaveMaskList_ = GeneratedMessageLite.mutableCopy(request.mustHaveMaskList_);
    }
    ((IntArrayList) request.mustHaveMaskList_).addInt(64);
  }
  
  public static void addSources(RequestLookupContactNew request, ContactSource source)
  {
    request.getClass();
    if (!((AbstractProtobufList) request.sources_).isMutable) {
      request.sources_ = GeneratedMessageLite.mutableCopy(request.sources_);
    }
    ((IntArrayList) request.sources_).addInt(source.getValue());
  }
  
  public static void setCount(RequestLookupContactNew request, int value)
  {
    request.bitField0_ |= 0x4;
    request.count_ = value;
  }
  
  public static void setIncludeDetails(RequestLookupContactNew request, boolean value)
  {
    request.bitField0_ |= 0x80;
    request.includeDetails_ = value;
  }
  
  /**
   * Replaces the contents: resetting to EMPTY_LIST forces addAllMustHaveMaskList to take a fresh
   * copy, so the previous list object is left as it was.
   */
  public static void setMustHaveMaskList(RequestLookupContactNew request, List list)
  {
    request.mustHaveMaskList_ = IntArrayList.EMPTY_LIST;
    addAllMustHaveMaskList(request, list);
  }
  
  /**
   * Returns to the shared empty list; no bit changes because the list fields have no presence bit.
   */
  public static void clearMustHaveMaskList(RequestLookupContactNew request)
  {
    request.mustHaveMaskList_ = IntArrayList.EMPTY_LIST;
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
  
  /**
   * Stores the enum's number and sets bit 0x20.
   */
  public static void setSortBy(RequestLookupContactNew request, SortContactsBy sortBy)
  {
    request.getClass();
    request.sortBy_ = sortBy.getValue();
    request.bitField0_ |= 0x20;
  }
  
  // Dispatches the message runtime's operations by their index.
  @Override
  public final Object dynamicMethod(int method)
  {
    // The index from StringFormatter.ordinal selects the runtime request; indexes outside 0 to 6
    // throw UnsupportedOperationException.
    switch (StringFormatter.ordinal(method))
    {
    default: 
      throw new UnsupportedOperationException();
    case 6: 
      // Shared parser, created lazily.
      Parser current = PARSER;
      Parser parser = current;
      if (current == null) {
        synchronized (RequestLookupContactNew.class)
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
      return new RequestLookupContactNew();
    case 2: 
      // sources_ is followed by the ContactSource verifier and sortBy_ by the SortContactsBy
      // verifier, which check the numbers accepted for those fields.
      return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "input_", "offset_", "count_", "sources_", ContactSource.ContactSourceVerifier.INSTANCE, "groupBy_", "mustHaveMaskList_", "searchByMask_", "sortBy_", SortContactsBy.SortContactsByVerifier.instance, "fuzzySearch_", "includeDetails_" });
    case 1: 
      return null;
    case 0: 
      return Byte.valueOf((byte) 1);
    }
  }
  
  /**
   * Scans every constant for sortBy_; an unmatched number falls back to the first declared
   * constant, which need not be the one numbered 1.
   */
  public final SortContactsBy getSortBy()
  {
    for (SortContactsBy value : SortContactsBy.values()) {
      if (value.getValue() == sortBy_) {
        return value;
      }
    }
    return SortContactsBy.values()[0];
  }
  
  public final int getCount()
  {
    return count_;
  }
  
  /**
   * Returns the stored IntList itself rather than a copy, with elements coming back as Integer.
   */
  public final List getMustHaveMaskList()
  {
    return mustHaveMaskList_;
  }
  
  /**
   * Each call builds a new adapter over the current sources_; numbers are converted on every read,
   * not stored as enums.
   */
  public final List getSourcesList()
  {
    return new Internal.ListAdapter(sources_, sources_converter_);
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder
    implements RequestLookupContactNewOrBuilder
  {
    public Builder(GeneratedMessageLite message)
    {
      super(message);
    }
  }
}
