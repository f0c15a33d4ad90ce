/*
 * Builds RequestSelectorCallerId requests from a list of DID numbers. Numbers are appended one at
 * a time through addDidNumber, which calls copyOnWrite first so a built message keeps its list.
 * callerIds offers the same list in DSL form.
 */
package com.telvafen.myphone.proto

import com.google.protobuf.kotlin.DslList
import java.util.Collections
import com.google.protobuf.kotlin.DslProxy

object RequestSelectorCallerIdKt {

  class Dsl(
      private val _builder: RequestSelectorCallerId.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestSelectorCallerId {
      return _builder.build() as com.telvafen.myphone.proto.RequestSelectorCallerId
    }

    class DidNumbersProxy : DslProxy()

    /**
     * The proxy is ignored and a null number is passed on as is.
     */
    fun addDidNumber(proxy: DslList<*, *>?, values: String?) {
      this._builder.copyOnWrite()
      RequestSelectorCallerId.addDidNumbers(_builder.instance as com.telvafen.myphone.proto.RequestSelectorCallerId, values)
    }

    fun getDidNumbers(): DslList<*, *> {
      return DslList<Any?, DslProxy>(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestSelectorCallerId).getDidNumbersList()))
    }

    fun _build(): com.telvafen.myphone.proto.RequestSelectorCallerId = build()

    /** The caller IDs (DID numbers) as a DSL list; add through the extension below. */
    val callerIds: DslList<String, DidNumbersProxy>
      get() = DslList((_builder.instance as com.telvafen.myphone.proto.RequestSelectorCallerId).getDidNumbersList() as List<String>)

    /**
     * The receiver list is not changed: the value goes to addDidNumber, so callerIds.add(x) in a
     * block appends to the message.
     */
    @JvmName("addCallerIds")
    fun DslList<String, DidNumbersProxy>.add(value: String) {
      addDidNumber(null, value)
    }

    companion object
  }
}
