/*
 * Holds one contact lookup request as a protobuf lite message: a search string plus paging, sort,
 * filter and include options. Static setters write a field and its presence bit in bitField0_
 * directly on a message, and the nested Builder wraps them, calling copyOnWrite before each one so
 * messages already built stay unchanged. dynamicMethod answers the message runtime with the
 * default instance, new instances and builders, a lazily created parser, and the field name list
 * the runtime uses to read and write fields. newBuilder starts every builder from
 * DEFAULT_INSTANCE.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestLookupContact extends GeneratedMessageLite
  implements RequestLookupContactOrBuilder
{
  /**
   * Created once in the static block; dynamicMethod hands out this single object as the default
   * and wraps it in every new Builder, so changes to it would show in each of those.
   */
  private static final RequestLookupContact DEFAULT_INSTANCE;
  /**
   * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
   * other threads.
   */
  private static volatile Parser PARSER;
  /**
   * Presence bits, one per field, set by the static setters; each bit follows its field's position
   * in the name list of dynamicMethod's case 2, so input_ (first) uses 0x1 and includeTags_
   * (eighteenth) uses 0x20000. The setters only OR bits in, and setting a field to its default
   * still sets its bit: setCount(r, 0) leaves count_ at 0 but makes bitField0_ include 0x4.
   */
  private int bitField0_;
  private int count_;
  private boolean extIncluded_;
  private int includeCompanyOptions_;
  private int includePersonalOptions_;
  private String input_ = "";
  private boolean mustHaveEmail_;
  private boolean mustHaveMobile_;
  private int offset_;
  private int searchBy_;
  private boolean searchBridge_;
  private boolean searchCompany_;
  private boolean searchGroup_;
  private boolean searchPersonal_;
  /**
   * Starts at 1 rather than 0, so a message whose sort was never set still reports the sort number
   * 1.
   */
  private int sortBy_ = 1;
  private int sysExtsMask_;
  private boolean allowPartial_;
  private boolean includeAvatar_;
  private boolean includeTags_;
  
  /**
   * Runs once on first use of the class; DEFAULT_INSTANCE is assigned before registration so the
   * field and the runtime's registry hold the same object.
   */
  static
  {
    RequestLookupContact defaultInstance = new RequestLookupContact();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(RequestLookupContact.class, defaultInstance);
  }
  
  /**
   * createBuilder goes through dynamicMethod, whose builder branch wraps DEFAULT_INSTANCE in this
   * class's Builder, which is why the cast holds.
   */
  public static Builder newBuilder()
  {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  
  /**
   * Writes straight into the given message with no copy, so it should only reach a message not yet
   * shared, as Builder ensures by calling copyOnWrite first.
   */
  public static void setCount(RequestLookupContact request, int value)
  {
    request.bitField0_ |= 0x4;
    request.count_ = value;
  }
  
  public static void setExtIncluded(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x8;
    request.extIncluded_ = value;
  }
  
  public static void setIncludeCompanyOptions(RequestLookupContact request, int value)
  {
    request.bitField0_ |= 0x1000;
    request.includeCompanyOptions_ = value;
  }
  
  public static void setIncludePersonalOptions(RequestLookupContact request, int value)
  {
    request.bitField0_ |= 0x2000;
    request.includePersonalOptions_ = value;
  }
  
  /**
   * The two getClass calls throw NullPointerException for a null request or value before anything
   * changes, so this setter never stores null in input_.
   */
  public static void setInput(RequestLookupContact request, String value)
  {
    request.getClass();
    value.getClass();
    request.bitField0_ |= 0x1;
    request.input_ = value;
  }
  
  public static void setMustHaveEmail(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x20;
    request.mustHaveEmail_ = value;
  }
  
  public static void setMustHaveMobile(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x800;
    request.mustHaveMobile_ = value;
  }
  
  public static void setOffset(RequestLookupContact request, int value)
  {
    request.bitField0_ |= 0x2;
    request.offset_ = value;
  }
  
  public static void setSearchBridge(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x80;
    request.searchBridge_ = value;
  }
  
  public static void setSearchBy(RequestLookupContact request, int value)
  {
    request.bitField0_ |= 0x40;
    request.searchBy_ = value;
  }
  
  public static void setSearchCompany(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x100;
    request.searchCompany_ = value;
  }
  
  public static void setSearchGroup(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x4000;
    request.searchGroup_ = value;
  }
  
  public static void setSearchPersonal(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x200;
    request.searchPersonal_ = value;
  }
  
  /**
   * Stores the enum's number, not the enum, and sets bit 0x10 after the value; a null sortBy
   * throws on getValue before the bit is set.
   */
  public static void setSortBy(RequestLookupContact request, SortContactsBy sortBy)
  {
    request.getClass();
    request.sortBy_ = sortBy.getValue();
    request.bitField0_ |= 0x10;
  }
  
  public static void setAllowPartial(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x8000;
    request.allowPartial_ = value;
  }
  
  public static void setIncludeAvatar(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x10000;
    request.includeAvatar_ = value;
  }
  
  public static void setIncludeTags(RequestLookupContact request, boolean value)
  {
    request.bitField0_ |= 0x20000;
    request.includeTags_ = value;
  }
  
  public final String getInput()
  {
    return input_;
  }
  
  public final boolean getExtIncluded()
  {
    return extIncluded_;
  }
  
  public final boolean getSearchCompany()
  {
    return searchCompany_;
  }
  
  public final int getSysExtsMask()
  {
    return sysExtsMask_;
  }
  
  /**
   * Stores the raw mask as given; bit 0x400 matches sysExtsMask_ being eleventh in the field name
   * list.
   */
  public static void setSysExtsMask(RequestLookupContact request, int value)
  {
    request.bitField0_ |= 0x400;
    request.sysExtsMask_ = value;
  }
  
  // Dispatches the message runtime's operations by their index.
  @Override
  public final Object dynamicMethod(int method)
  {
    // The index StringFormatter.ordinal gives for method picks which runtime request to answer;
    // any index outside 0 to 6 throws UnsupportedOperationException.
    switch (StringFormatter.ordinal(method))
    {
    default: 
      throw new UnsupportedOperationException();
    case 6: 
      // Shared parser, created lazily.
      Parser current = PARSER;
      Parser parser = current;
      // Reading PARSER again inside the lock stops two threads that both saw null from each
      // creating a parser; only the first one through the lock builds it.
      if (current == null) {
        synchronized (RequestLookupContact.class)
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
      // Each call returns a new Builder wrapping DEFAULT_INSTANCE.
      return new Builder(DEFAULT_INSTANCE);
    case 3: 
      return new RequestLookupContact();
    case 2: 
      // The runtime finds each named field on this class, so renaming a field needs the same
      // change in this array; the SortContactsBy verifier sits right after sortBy_ and checks the
      // numbers accepted for it.
      return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "input_", "offset_", "count_", "extIncluded_", "sortBy_", SortContactsBy.SortContactsByVerifier.instance, "mustHaveEmail_", "searchBy_", "searchBridge_", "searchCompany_", "searchPersonal_", "sysExtsMask_", "mustHaveMobile_", "includeCompanyOptions_", "includePersonalOptions_", "searchGroup_", "allowPartial_", "includeAvatar_", "includeTags_" });
    case 1: 
      return null;
    case 0: 
      // Returns the byte 1 whatever the fields hold.
      return Byte.valueOf((byte) 1);
    }
  }
  
  /**
   * Every setter here delegates to the matching static setter on instance, so presence bits are
   * set exactly as on direct calls; getters read instance without copying it.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder
    implements RequestLookupContactOrBuilder
  {
    public Builder(GeneratedMessageLite message)
    {
      super(message);
    }

    @Override
    public final RequestLookupContact build()
    {
      // Narrows the base build result; the builder's instance is of this class, so the cast holds.
      return (RequestLookupContact) super.build();
    }

    // Each setter copies the message first; the getters read the message being built.

    public final String getInput()
    {
      return ((RequestLookupContact) instance).input_;
    }

    public final Builder setInput(String value)
    {
      copyOnWrite();
      RequestLookupContact.setInput((RequestLookupContact) instance, value);
      return this;
    }

    public final int getSearchBy()
    {
      return ((RequestLookupContact) instance).searchBy_;
    }

    public final Builder setSearchBy(int value)
    {
      copyOnWrite();
      RequestLookupContact.setSearchBy((RequestLookupContact) instance, value);
      return this;
    }

    public final int getOffset()
    {
      return ((RequestLookupContact) instance).offset_;
    }

    public final Builder setOffset(int value)
    {
      copyOnWrite();
      RequestLookupContact.setOffset((RequestLookupContact) instance, value);
      return this;
    }

    public final int getCount()
    {
      return ((RequestLookupContact) instance).count_;
    }

    public final Builder setCount(int value)
    {
      copyOnWrite();
      RequestLookupContact.setCount((RequestLookupContact) instance, value);
      return this;
    }

    public final boolean getMustHaveEmail()
    {
      return ((RequestLookupContact) instance).mustHaveEmail_;
    }

    public final Builder setMustHaveEmail(boolean value)
    {
      copyOnWrite();
      RequestLookupContact.setMustHaveEmail((RequestLookupContact) instance, value);
      return this;
    }

    public final boolean getMustHaveMobile()
    {
      return ((RequestLookupContact) instance).mustHaveMobile_;
    }

    public final Builder setMustHaveMobile(boolean value)
    {
      copyOnWrite();
      RequestLookupContact.setMustHaveMobile((RequestLookupContact) instance, value);
      return this;
    }

    public final boolean getExtIncluded()
    {
      return ((RequestLookupContact) instance).extIncluded_;
    }

    public final Builder setExtIncluded(boolean value)
    {
      copyOnWrite();
      RequestLookupContact.setExtIncluded((RequestLookupContact) instance, value);
      return this;
    }

    public final boolean getSearchBridge()
    {
      return ((RequestLookupContact) instance).searchBridge_;
    }

    public final Builder setSearchBridge(boolean value)
    {
      copyOnWrite();
      RequestLookupContact.setSearchBridge((RequestLookupContact) instance, value);
      return this;
    }

    public final boolean getSearchPersonal()
    {
      return ((RequestLookupContact) instance).searchPersonal_;
    }

    public final Builder setSearchPersonal(boolean value)
    {
      copyOnWrite();
      RequestLookupContact.setSearchPersonal((RequestLookupContact) instance, value);
      return this;
    }

    public final boolean getSearchCompany()
    {
      return ((RequestLookupContact) instance).searchCompany_;
    }

    public final Builder setSearchCompany(boolean value)
    {
      copyOnWrite();
      RequestLookupContact.setSearchCompany((RequestLookupContact) instance, value);
      return this;
    }

    public final boolean getSearchGroup()
    {
      return ((RequestLookupContact) instance).searchGroup_;
    }

    public final Builder setSearchGroup(boolean value)
    {
      copyOnWrite();
      RequestLookupContact.setSearchGroup((RequestLookupContact) instance, value);
      return this;
    }

    public final int getSysExtsMask()
    {
      return ((RequestLookupContact) instance).sysExtsMask_;
    }

    public final Builder setSysExtsMask(int value)
    {
      copyOnWrite();
      RequestLookupContact.setSysExtsMask((RequestLookupContact) instance, value);
      return this;
    }

    /**
     * Maps the stored number back by scanning every constant; a number no constant carries yields
     * FirstName instead of failing.
     */
    public final SortContactsBy getSortBy()
    {
      int value = ((RequestLookupContact) instance).sortBy_;
      for (SortContactsBy sortBy : SortContactsBy.values()) {
        if (sortBy.getValue() == value) return sortBy;
      }
      return SortContactsBy.FirstName;
    }

    public final Builder setSortBy(SortContactsBy value)
    {
      copyOnWrite();
      RequestLookupContact.setSortBy((RequestLookupContact) instance, value);
      return this;
    }

    // The personal and company source options as their bit masks.
    public final int getIncludePersonalOptionsScalar()
    {
      return ((RequestLookupContact) instance).includePersonalOptions_;
    }

    /**
     * Writes the mask into includePersonalOptions_ and sets bit 0x2000, the same path as the
     * message's own setIncludePersonalOptions.
     */
    public final Builder setIncludePersonalOptionsScalar(int value)
    {
      copyOnWrite();
      RequestLookupContact.setIncludePersonalOptions((RequestLookupContact) instance, value);
      return this;
    }

    public final int getIncludeCompanyOptionsScalar()
    {
      return ((RequestLookupContact) instance).includeCompanyOptions_;
    }

    /**
     * Writes the mask into includeCompanyOptions_ and sets bit 0x1000.
     */
    public final Builder setIncludeCompanyOptionsScalar(int value)
    {
      copyOnWrite();
      RequestLookupContact.setIncludeCompanyOptions((RequestLookupContact) instance, value);
      return this;
    }
  }
}
