/*
 * Builds RequestSearchCrmContacts requests from a search string and a contact count. Each setter
 * calls copyOnWrite and then the message's static setter, setInputString or setMaxContactCount.
 */
package com.telvafen.myphone.proto

object RequestSearchCrmContactsKt {

  class Dsl(
      private val _builder: RequestSearchCrmContacts.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestSearchCrmContacts {
      return _builder.build() as com.telvafen.myphone.proto.RequestSearchCrmContacts
    }

    fun setSearch(value: String) {
      this._builder.copyOnWrite()
      RequestSearchCrmContacts.setInputString(_builder.instance as com.telvafen.myphone.proto.RequestSearchCrmContacts, value)
    }

    /**
     * The count is stored as given, with no range check.
     */
    fun setCount(value: Int) {
      this._builder.copyOnWrite()
      RequestSearchCrmContacts.setMaxContactCount(_builder.instance as com.telvafen.myphone.proto.RequestSearchCrmContacts, value)
    }

    companion object
  }
}
