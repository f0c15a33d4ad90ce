/*
 * Builds RequestExactMatch messages: a number to match, a dnType value and four flags that choose
 * which sources are searched. Each set method calls copyOnWrite and then one static mutator. The
 * properties read the instance through message and write through those set methods, so both routes
 * change the same builder.
 */
package com.telvafen.myphone.proto

object RequestExactMatchKt {

  class Dsl(
      private val _builder: RequestExactMatch.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestExactMatch {
      return _builder.build() as com.telvafen.myphone.proto.RequestExactMatch
    }

    /**
     * Writes dnType, the field matchType reads back: after setLimit(4), matchType is 4.
     */
    fun setLimit(value: Int) {
      this._builder.copyOnWrite()
      RequestExactMatch.setDnType(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setNumber(value: String) {
      this._builder.copyOnWrite()
      RequestExactMatch.setNumber(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    /**
     * The fullMatch property reads and writes the same searchCompany field as this method.
     */
    fun setMatchCompany(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchCompany(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    /**
     * Shares searchPersonal with the strict property.
     */
    fun setMatchPersonal(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchPersonal(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    /**
     * Shares searchBridge with the ignoreCase property.
     */
    fun setMatchCrm(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchBridge(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    /**
     * Shares searchGroup with the enabled property.
     */
    fun setMatchPhonebook(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchGroup(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    /**
     * Read on every access, since copyOnWrite can swap the builder's instance for a fresh copy and
     * a kept reference would then be stale.
     */
    private val message: com.telvafen.myphone.proto.RequestExactMatch
      get() = _builder.instance as com.telvafen.myphone.proto.RequestExactMatch

    /** The number or address to match (the number field). */
    var pattern: String
      get() = message.number
      set(value) = setNumber(value)

    /** The number types to match, as DnType flags (the dnType field). */
    var matchType: Int
      get() = message.dnType
      set(value) = setLimit(value)

    /** Search the company phonebook (searchCompany). */
    var fullMatch: Boolean
      get() = message.searchCompany
      set(value) = setMatchCompany(value)

    /** Search the personal phonebook (searchPersonal). */
    var strict: Boolean
      get() = message.searchPersonal
      set(value) = setMatchPersonal(value)

    /** Search the bridges and CRM (searchBridge). */
    var ignoreCase: Boolean
      get() = message.searchBridge
      set(value) = setMatchCrm(value)

    /** Search the group phonebook (searchGroup). */
    var enabled: Boolean
      get() = message.searchGroup
      set(value) = setMatchPhonebook(value)

    companion object
  }
}
