package com.telvafen.myphone.proto

/**
 * DSL wrapper for RequestExactMatch; each of the six setters copies on write before writing its
 * field.
 */
object RequestExactMatchKt {

  class Dsl(
      private val _builder: RequestExactMatch.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestExactMatch {
      return _builder.build() as com.telvafen.myphone.proto.RequestExactMatch
    }

    fun setLimit(value: Int) {
      // Without this copy, a previously built message sharing the instance would see the new
      // value.
      this._builder.copyOnWrite()
      RequestExactMatch.setDnType(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setNumber(value: String) {
      this._builder.copyOnWrite()
      RequestExactMatch.setNumber(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setMatchCompany(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchCompany(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setMatchPersonal(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchPersonal(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setMatchCrm(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchBridge(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setMatchPhonebook(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setSearchGroup(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    companion object
  }
}
