/*
 * Builds RequestGetMessages requests from a list of message ids. The ids are appended through the
 * builder after copyOnWrite, so messages built earlier keep their ids.
 */
package com.telvafen.myphone.proto

import com.google.protobuf.kotlin.DslList
import java.util.Collections
import com.google.protobuf.kotlin.DslProxy

object RequestGetMessagesKt {

  class Dsl(
      private val _builder: RequestGetMessages.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestGetMessages {
      return _builder.build() as com.telvafen.myphone.proto.RequestGetMessages
    }

    class IdsProxy : DslProxy()

    /**
     * The proxy is ignored, and the collection is handed to addAllIds as it is.
     */
    fun addAllIds(proxy: DslList<*, *>?, values: Collection<Int>?) {
      this._builder.copyOnWrite()
      RequestGetMessages.addAllIds(_builder.instance as com.telvafen.myphone.proto.RequestGetMessages, values)
    }

    fun getIds(): DslList<*, *> {
      // Returns a read-only view of the id list.
      return DslList<Any?, DslProxy>(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestGetMessages).getIdsList()))
    }

    companion object
  }
}
