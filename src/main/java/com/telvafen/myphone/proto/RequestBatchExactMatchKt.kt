package com.telvafen.myphone.proto

import collections.AudioSettings
import java.util.ArrayList
import java.util.Collections
import app.shared.FieldProxy

/**
 * Kotlin DSL wrappers over the RequestBatchExactMatch builder; every mutation goes through the
 * builder's shared instance.
 */
object RequestBatchExactMatchKt {

  class Dsl(
      private val _builder: RequestBatchExactMatch.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestBatchExactMatch {
      return _builder.build() as com.telvafen.myphone.proto.RequestBatchExactMatch
    }

    class ToSearchProxy : FieldProxy()

    fun addAllToSearch(
      proxy: AudioSettings?, values: ArrayList<com.telvafen.myphone.proto.RequestBatchExactMatch>?
    ) {
      /**
       * copyOnWrite must run before touching the instance so a message already handed out by
       * build() is not changed.
       */
      this._builder.copyOnWrite()
      RequestBatchExactMatch.addAllToSearch(_builder.instance as com.telvafen.myphone.proto.RequestBatchExactMatch, values)
    }

    /**
     * Returns a read-only view over the current list, not a snapshot; later adds show through it.
     */
    fun getToSearchList2(): AudioSettings {
      return AudioSettings(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestBatchExactMatch).getToSearchList()))
    }

    companion object
  }
}
