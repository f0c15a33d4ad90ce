/*
 * Builds RequestBatchExactMatch messages through a Kotlin DSL over the message's builder. Reads
 * look at the builder's current instance. Each write first calls copyOnWrite, so a message already
 * returned by build() keeps its contents, and then hands that instance to a static mutator on
 * RequestBatchExactMatch.
 */
package com.telvafen.myphone.proto

import com.google.protobuf.kotlin.DslList
import java.util.ArrayList
import java.util.Collections
import com.google.protobuf.kotlin.DslProxy

object RequestBatchExactMatchKt {

  class Dsl(
      private val _builder: RequestBatchExactMatch.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestBatchExactMatch {
      return _builder.build() as com.telvafen.myphone.proto.RequestBatchExactMatch
    }

    class ToSearchProxy : DslProxy()

    /**
     * The proxy argument is ignored; only the values reach addAllToSearch.
     */
    fun addAllToSearch(
      proxy: DslList<*, *>?, values: ArrayList<com.telvafen.myphone.proto.RequestBatchExactMatch>?
    ) {
      this._builder.copyOnWrite()
      RequestBatchExactMatch.addAllToSearch(_builder.instance as com.telvafen.myphone.proto.RequestBatchExactMatch, values)
    }

    fun getToSearchList2(): DslList<*, *> {
      // The list is wrapped in an unmodifiable view, so callers cannot change the field through
      // the returned list.
      return DslList<Any?, DslProxy>(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestBatchExactMatch).getToSearchList()))
    }

    /** The requests to match, as the DSL's repeated field. */
    val toSearch: DslList<com.telvafen.myphone.proto.RequestExactMatch, ToSearchProxy>
      get() = DslList((_builder.instance as com.telvafen.myphone.proto.RequestBatchExactMatch).getToSearchList())

    /**
     * The receiver list is not changed; the values are appended to the builder's message, so
     * toSearch.addAll(items) in a block grows the field.
     */
    fun DslList<com.telvafen.myphone.proto.RequestExactMatch, ToSearchProxy>.addAll(
      values: Iterable<com.telvafen.myphone.proto.RequestExactMatch>
    ) {
      _builder.copyOnWrite()
      RequestBatchExactMatch.addAllToSearch(_builder.instance as com.telvafen.myphone.proto.RequestBatchExactMatch, values)
    }

    companion object
  }
}
