package com.telvafen.myphone.proto

import collections.AudioSettings
import java.util.Collections
import app.shared.FieldProxy

/**
 * DSL wrapper for RequestGetMessages; ids are appended in bulk in the collection's iteration
 * order.
 */
object RequestGetMessagesKt {

  class Dsl(
      private val _builder: RequestGetMessages.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestGetMessages {
      return _builder.build() as com.telvafen.myphone.proto.RequestGetMessages
    }

    class IdsProxy : FieldProxy()

    /**
     * The proxy argument is unused; a null collection goes straight to the message's addAllIds.
     */
    fun addAllIds(proxy: AudioSettings?, values: Collection<Int>?) {
      this._builder.copyOnWrite()
      RequestGetMessages.addAllIds(_builder.instance as com.telvafen.myphone.proto.RequestGetMessages, values)
    }

    /**
     * The returned view is read-only but live, not a copy.
     */
    fun getIds(): AudioSettings {
      return AudioSettings(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestGetMessages).getIdsList()))
    }

    companion object
  }
}
