package com.telvafen.myphone.proto

import collections.AudioSettings
import java.util.Collections
import app.shared.FieldProxy

/**
 * DSL wrapper for RequestDeleteCallHistory; repeated ids are appended one at a time.
 */
object RequestDeleteCallHistoryKt {

  class Dsl(
      private val _builder: RequestDeleteCallHistory.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestDeleteCallHistory {
      return _builder.build() as com.telvafen.myphone.proto.RequestDeleteCallHistory
    }

    class IdListProxy : FieldProxy()

    /**
     * The proxy argument is ignored; only the single id is appended, and duplicates are kept.
     */
    fun addIdList(proxy: AudioSettings?, values: Int) {
      this._builder.copyOnWrite()
      RequestDeleteCallHistory.addIdList(_builder.instance as com.telvafen.myphone.proto.RequestDeleteCallHistory, values)
    }

    /**
     * Read-only live view of the id list; it reflects later additions.
     */
    fun getIdList(): AudioSettings {
      return AudioSettings(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestDeleteCallHistory).getIdListList()))
    }

    fun setType(value: DeleteHistoryType?) {
      this._builder.copyOnWrite()
      RequestDeleteCallHistory.setType(_builder.instance as com.telvafen.myphone.proto.RequestDeleteCallHistory, value)
    }

    companion object
  }
}
