/*
 * Fills a RequestLookupContact builder with a search text, paging, result filters, sort order and
 * source flags. Set methods and property setters call copyOnWrite before writing, so a message
 * already built is left as it was. Some methods take no value and write a fixed one, and several
 * write the same field, so the last call wins. The includeQueues, includeRingGroups and
 * includeIvrs flags are bits in sysExtsMask, changed one at a time through types.
 */
package com.telvafen.myphone.proto

object RequestLookupContactKt {

  class Dsl(
      private val _builder: RequestLookupContact.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestLookupContact {
      return _builder.build() as com.telvafen.myphone.proto.RequestLookupContact
    }

    /**
     * Writes a count of 1. setPageSize writes 8 to the same field, so setDefaultLimit() followed
     * by setPageSize() leaves the count at 8.
     */
    fun setDefaultLimit() {
      this._builder.copyOnWrite()
      RequestLookupContact.setCount(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, 1)
    }

    fun setIncludeNumbers(value: Boolean) {
      this._builder.copyOnWrite()
      RequestLookupContact.setMustHaveMobile(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, value)
    }

    fun setQuery(value: String) {
      this._builder.copyOnWrite()
      RequestLookupContact.setInput(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, value)
    }

    /**
     * Always writes true; this DSL has no way to turn partial matching off.
     */
    fun setAllowPartial() {
      this._builder.copyOnWrite()
      RequestLookupContact.setAllowPartial(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, true)
    }

    fun setIncludeEmails(value: Boolean) {
      this._builder.copyOnWrite()
      RequestLookupContact.setMustHaveEmail(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, value)
    }

    fun setPageSize() {
      this._builder.copyOnWrite()
      RequestLookupContact.setCount(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, 8)
    }

    /**
     * The includePhonebook property writes the same searchCompany field through this method.
     */
    fun setIncludeCompany(value: Boolean) {
      this._builder.copyOnWrite()
      RequestLookupContact.setSearchCompany(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, value)
    }

    fun setIncludeAvatar(value: Boolean) {
      this._builder.copyOnWrite()
      RequestLookupContact.setIncludeAvatar(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, value)
    }

    fun setIncludeTags(value: Boolean) {
      this._builder.copyOnWrite()
      RequestLookupContact.setIncludeTags(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, value)
    }

    /**
     * The sort order is fixed to SortContactsBy.Number.
     */
    fun setSortByNumber() {
      this._builder.copyOnWrite()
      RequestLookupContact.setSortBy(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact,
          com.telvafen.myphone.proto.SortContactsBy.Number)
    }

    fun setOffset(value: Int) {
      this._builder.copyOnWrite()
      RequestLookupContact.setOffset(_builder.instance as com.telvafen.myphone.proto.RequestLookupContact, value)
    }

    fun _build(): com.telvafen.myphone.proto.RequestLookupContact = build()

    private val message: com.telvafen.myphone.proto.RequestLookupContact
      get() = _builder.instance as com.telvafen.myphone.proto.RequestLookupContact

    /** Empties the search text. */
    fun clearQuery() = setQuery("")

    /** Users are the extensions. */
    var includeUsers: Boolean
      get() = message.extIncluded
      set(value) {
        this._builder.copyOnWrite()
        // message is read again after copyOnWrite, so the value lands on the instance the builder
        // now holds.
        RequestLookupContact.setExtIncluded(message, value)
      }

    var includePhonebook: Boolean
      get() = message.searchCompany
      set(value) = setIncludeCompany(value)

    /** The system extension types, as ContactSource bits. */
    var types: Int
      get() = message.sysExtsMask
      set(value) {
        this._builder.copyOnWrite()
        RequestLookupContact.setSysExtsMask(message, value)
      }

    /**
     * Infix and binds tighter than !=, so this tests (types and bit) != 0. With types 6 and a bit
     * value of 2, 6 and 2 is 2, so the flag reads true.
     */
    var includeQueues: Boolean
      get() = types and ContactSource.CS_Queue.value != 0
      set(value) = setType(ContactSource.CS_Queue, value)

    var includeRingGroups: Boolean
      get() = types and ContactSource.CS_RingGroup.value != 0
      set(value) = setType(ContactSource.CS_RingGroup, value)

    var includeIvrs: Boolean
      get() = types and ContactSource.CS_IVR.value != 0
      set(value) = setType(ContactSource.CS_IVR, value)

    /**
     * Sets or clears one bit and writes the whole mask back through types. With types 6 and a bit
     * of 2, true keeps 6, while false stores 6 and 2.inv(), which is 4.
     */
    private fun setType(source: ContactSource, value: Boolean) {
      types = if (value) types or source.value else types and source.value.inv()
    }

    companion object
  }
}
