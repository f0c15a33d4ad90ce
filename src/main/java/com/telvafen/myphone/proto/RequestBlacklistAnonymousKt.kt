package com.telvafen.myphone.proto

/**
 * DSL wrapper for RequestBlacklistAnonymous; each setter first detaches the builder's instance
 * from any built message.
 */
object RequestBlacklistAnonymousKt {

  class Dsl(
      private val _builder: RequestBlacklistAnonymous.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestBlacklistAnonymous {
      return _builder.build() as com.telvafen.myphone.proto.RequestBlacklistAnonymous
    }

    fun setBlockLevel(value: Int) {
      // Skipping copyOnWrite here would let this write leak into messages returned by earlier
      // build() calls.
      this._builder.copyOnWrite()
      RequestBlacklistAnonymous.setBlockLevel(_builder.instance as com.telvafen.myphone.proto.RequestBlacklistAnonymous,
          value)
    }

    /**
     * The parameter is nullable but is passed on unchanged, so null handling rests with the
     * message's own setter.
     */
    fun setPhoneNumber(value: String?) {
      this._builder.copyOnWrite()
      RequestBlacklistAnonymous.setPhoneNumber(_builder.instance as com.telvafen.myphone.proto.RequestBlacklistAnonymous,
          value)
    }

    fun setDisplayName(value: String) {
      this._builder.copyOnWrite()
      RequestBlacklistAnonymous.setDisplayName(_builder.instance as com.telvafen.myphone.proto.RequestBlacklistAnonymous,
          value)
    }

    fun setNote(value: String?) {
      this._builder.copyOnWrite()
      RequestBlacklistAnonymous.setNote(_builder.instance as com.telvafen.myphone.proto.RequestBlacklistAnonymous,
          value)
    }

    companion object
  }
}
