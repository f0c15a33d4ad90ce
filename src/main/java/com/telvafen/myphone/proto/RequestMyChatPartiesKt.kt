/*
 * Fills a RequestMyChatParties builder with paging, archive and visibility flags and a search
 * string. Every method calls copyOnWrite before handing the builder's instance to a static mutator
 * of the message, so messages built earlier are not changed.
 */
package com.telvafen.myphone.proto

object RequestMyChatPartiesKt {

  class Dsl(
      private val _builder: RequestMyChatParties.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestMyChatParties {
      return _builder.build() as com.telvafen.myphone.proto.RequestMyChatParties
    }

    /**
     * Takes no value; the count written is chosen by setDefaultCount, which gets only the
     * instance.
     */
    fun setPageSize() {
      // Setting the default page size also mutates, so it needs the copy to leave built messages untouched.
      this._builder.copyOnWrite()
      RequestMyChatParties.setDefaultCount(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties)
    }

    /**
     * The offset is stored through setFrom.
     */
    fun setOffset(value: Int) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setFrom(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    /**
     * The flag goes to setIsArchived as given.
     */
    fun setIncludeArchived(value: Boolean) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setIsArchived(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    fun setIncludeHidden(value: Boolean) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setIsActive(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    fun setSearch(value: String) {
      this._builder.copyOnWrite()
      RequestMyChatParties.setSearchString(_builder.instance as com.telvafen.myphone.proto.RequestMyChatParties, value)
    }

    companion object
  }
}
