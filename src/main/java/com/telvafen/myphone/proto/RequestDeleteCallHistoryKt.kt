package com.telvafen.myphone.proto

import com.google.protobuf.kotlin.DslList
import java.util.Collections
import com.google.protobuf.kotlin.DslProxy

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

    class IdListProxy : DslProxy()

    /**
     * The proxy argument is ignored; only the single id is appended, and duplicates are kept.
     */
    fun addIdList(proxy: DslList<*, *>?, values: Int) {
      this._builder.copyOnWrite()
      RequestDeleteCallHistory.addIdList(_builder.instance as com.telvafen.myphone.proto.RequestDeleteCallHistory, values)
    }

    /**
     * Read-only live view of the id list; it reflects later additions.
     */
    fun getIdList(): DslList<*, *> {
      return DslList<Any?, DslProxy>(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestDeleteCallHistory).getIdList()))
    }

    fun setType(value: DeleteHistoryType?) {
      this._builder.copyOnWrite()
      RequestDeleteCallHistory.setType(_builder.instance as com.telvafen.myphone.proto.RequestDeleteCallHistory, value)
    }

    /** What to delete; setting it sets the message's type. */
    var type: DeleteHistoryType?
      get() = (_builder.instance as com.telvafen.myphone.proto.RequestDeleteCallHistory).getType()
      @JvmName("assignType")
      set(value) {
        setType(value)
      }

    /** The same delete type under the name the call history sets it by. */
    var deleteType: DeleteHistoryType?
      get() = type
      set(value) {
        type = value
      }

    /** The ids to delete; add appends one id to the message's id list. */
    val idsToDelete = IdsToDelete()

    inner class IdsToDelete {
      fun add(value: Int) = addIdList(null, value)
    }

    companion object
  }
}
