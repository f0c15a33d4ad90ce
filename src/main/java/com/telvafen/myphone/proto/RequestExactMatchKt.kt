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

    fun setMatchType(value: Int) {
      // Without this copy, a previously built message sharing the instance would see the new
      // value.
      this._builder.copyOnWrite()
      RequestExactMatch.setMatchType(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setPattern(value: String) {
      this._builder.copyOnWrite()
      RequestExactMatch.setPattern(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setIgnoreCase(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setIgnoreCase(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setFullMatch(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setFullMatch(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setEnabled(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setEnabled(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    fun setStrict(value: Boolean) {
      this._builder.copyOnWrite()
      RequestExactMatch.setStrict(_builder.instance as com.telvafen.myphone.proto.RequestExactMatch, value)
    }

    companion object
  }
}
