/*
 * Builds RequestQueueCalls requests from queue numbers plus two Int values. Numbers are appended
 * one at a time. Each write calls copyOnWrite and then a static mutator, so a message already
 * built is not changed.
 */
package com.telvafen.myphone.proto

import com.google.protobuf.kotlin.DslList
import java.util.Collections
import com.google.protobuf.kotlin.DslProxy

object RequestQueueCallsKt {

  class Dsl(
      private val _builder: RequestQueueCalls.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestQueueCalls {
      return _builder.build() as com.telvafen.myphone.proto.RequestQueueCalls
    }

    class QueueNumbersProxy : DslProxy()

    /**
     * The proxy is ignored; a single number, null included, is passed to addQueueNumbers.
     */
    fun addQueueNumber(proxy: DslList<*, *>?, values: String?) {
      this._builder.copyOnWrite()
      RequestQueueCalls.addQueueNumbers(_builder.instance as com.telvafen.myphone.proto.RequestQueueCalls, values)
    }

    fun getQueueNumbers(): DslList<*, *> {
      return DslList<Any?, DslProxy>(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestQueueCalls).getQueueNumbersList()))
    }

    fun setPriority(value: Int) {
      this._builder.copyOnWrite()
      // The value is written through setRecordOffset; setMaxCalls below uses setRecordLimit.
      RequestQueueCalls.setRecordOffset(_builder.instance as com.telvafen.myphone.proto.RequestQueueCalls, value)
    }

    fun setMaxCalls(value: Int) {
      this._builder.copyOnWrite()
      RequestQueueCalls.setRecordLimit(_builder.instance as com.telvafen.myphone.proto.RequestQueueCalls, value)
    }

    companion object
  }
}
