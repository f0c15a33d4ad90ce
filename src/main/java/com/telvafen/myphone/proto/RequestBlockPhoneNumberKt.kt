/*
 * Builds RequestBlockPhoneNumber messages from a phone number and a reason. Each setter calls
 * copyOnWrite and then the message's static setter. The two properties read the builder's instance
 * and write through those setters.
 */
package com.telvafen.myphone.proto

object RequestBlockPhoneNumberKt {

  class Dsl(
      private val _builder: RequestBlockPhoneNumber.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestBlockPhoneNumber {
      return _builder.build() as com.telvafen.myphone.proto.RequestBlockPhoneNumber
    }

    fun setPhoneNumber(value: String) {
      this._builder.copyOnWrite()
      RequestBlockPhoneNumber.setPhoneNumber(_builder.instance as com.telvafen.myphone.proto.RequestBlockPhoneNumber, value)
    }

    fun setReason(value: String) {
      this._builder.copyOnWrite()
      RequestBlockPhoneNumber.setReason(_builder.instance as com.telvafen.myphone.proto.RequestBlockPhoneNumber, value)
    }

    fun _build(): com.telvafen.myphone.proto.RequestBlockPhoneNumber = build()

    var phoneNumber: String
      /**
       * Both accessors get their own JVM names, because the setter's default name,
       * setPhoneNumber(String), would clash with the method above.
       */
      @JvmName("getPhoneNumberValue") get() = (_builder.instance as com.telvafen.myphone.proto.RequestBlockPhoneNumber).phoneNumber
      @JvmName("setPhoneNumberValue") set(value) = setPhoneNumber(value)

    var reason: String
      @JvmName("getReasonValue") get() = (_builder.instance as com.telvafen.myphone.proto.RequestBlockPhoneNumber).reason
      @JvmName("setReasonValue") set(value) = setReason(value)

    companion object {
      // The Dsl keeps the builder it is given, so the caller and the Dsl change one builder.
      fun _create(builder: RequestBlockPhoneNumber.Builder): Dsl = Dsl(builder)
    }
  }
}
