/*
 * Fills a RequestBlacklistAnonymous builder with a block level, a phone number, a display name and
 * a note. Each set method calls copyOnWrite before handing the builder's instance and the value to
 * the static setter of the same name, so messages built earlier are not changed. The phone number
 * and note accept null and pass it on, while the display name must be non-null.
 */
package com.telvafen.myphone.proto

object RequestBlacklistAnonymousKt {

  class Dsl(
      private val _builder: RequestBlacklistAnonymous.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestBlacklistAnonymous {
      return _builder.build() as com.telvafen.myphone.proto.RequestBlacklistAnonymous
    }

    fun setBlockLevel(value: Int) {
      this._builder.copyOnWrite()
      RequestBlacklistAnonymous.setBlockLevel(_builder.instance as com.telvafen.myphone.proto.RequestBlacklistAnonymous,
          value)
    }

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

    // The fields in the property form a builder block sets them by; each writes through its setter.
    var blockLevel: Int
      get() = (_builder.instance as RequestBlacklistAnonymous).blockLevel
      /**
       * Without its own JVM name this setter would compile to setBlockLevel(int), the same
       * signature as the method above, and the class would not compile. The other three properties
       * are renamed the same way.
       */
      @JvmName("setBlockLevelProperty") set(value) = setBlockLevel(value)

    var phoneNumber: String?
      get() = (_builder.instance as RequestBlacklistAnonymous).phoneNumber
      @JvmName("setPhoneNumberProperty") set(value) = setPhoneNumber(value)

    var displayName: String
      get() = (_builder.instance as RequestBlacklistAnonymous).displayName
      @JvmName("setDisplayNameProperty") set(value) = setDisplayName(value)

    var note: String?
      get() = (_builder.instance as RequestBlacklistAnonymous).note
      @JvmName("setNoteProperty") set(value) = setNote(value)

    companion object
  }
}
