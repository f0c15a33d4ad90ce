package com.telvafen.myphone.proto

/**
 * DSL wrapper for RequestMyChatParties; each mutator copies on write first.
 */
object RequestMyChatPartiesKt {

  class Dsl(
      private val _builder: RequestMyChatParties.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestMyChatParties {
      return _builder.build() as com.telvafen.myphone.proto.RequestMyChatParties
    }

    fun clearParties() {
      // Clearing also mutates, so it needs the copy to leave built messages untouched.
      this._builder.copyOnWrite()
      RequestMyChatParties.clearParties(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties)
    }

    fun setOffset(value: Int) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setOffset(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    fun setIncludeArchived(value: Boolean) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setIncludeArchived(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    fun setIncludeClosed(value: Boolean) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setIncludeClosed(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    /**
     * Copy first so a built message keeps its old filter.
     */
    fun setFilter(value: String) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setFilter(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    companion object
  }
}
