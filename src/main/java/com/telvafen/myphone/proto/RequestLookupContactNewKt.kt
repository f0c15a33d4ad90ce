package com.telvafen.myphone.proto

import collections.AudioSettings
import java.util.Collections
import app.shared.FieldProxy

/**
 * DSL wrapper for RequestLookupContactNew; the mask list can be appended, replaced or cleared, and
 * sources are appended.
 */
object RequestLookupContactNewKt {

  class Dsl(
      private val _builder: RequestLookupContactNew.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestLookupContactNew {
      return _builder.build() as com.telvafen.myphone.proto.RequestLookupContactNew
    }

    class MustHaveMaskListProxy : FieldProxy()

    /**
     * Appends to the existing masks; use setMustHaveMaskList to replace them. The proxy argument
     * is ignored.
     */
    fun addAllMustHaveMaskList(proxy: AudioSettings?, values: List<Int>?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.addAllMustHaveMaskList(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, values)
    }

    /**
     * Replaces the mask list with the values given, unlike addAll, which appends.
     */
    fun setMustHaveMaskList(proxy: AudioSettings?, values: List<Int>) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setMustHaveMaskList(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, values)
    }

    /**
     * Empties the mask list; later adds start from nothing.
     */
    fun clearMustHaveMaskList(proxy: AudioSettings?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.clearMustHaveMaskList(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew)
    }

    class SourcesProxy : FieldProxy()

    /**
     * Appends one source; a null value is forwarded as given to the message's addSources.
     */
    fun addSources(proxy: AudioSettings?, values: com.telvafen.myphone.proto.ContactSource?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.addSources(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, values)
    }

    /**
     * Read-only live view over the masks.
     */
    fun getMustHaveMaskList(): AudioSettings {
      return AudioSettings(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).getMustHaveMaskListList()))
    }

    /**
     * Unlike the mask getter, this list is not wrapped as unmodifiable here.
     */
    fun getSources(): AudioSettings {
      return AudioSettings((_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).getSourcesList())
    }

    fun setLimit(value: Int) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setLimit(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setIncludeDetails(value: Boolean) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setIncludeDetails(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setQuery(value: String) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setQuery(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setOffset(value: Int) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setOffset(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setMaxResults(value: Int) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setMaxResults(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    /**
     * A null sort order is passed on to the message setter unchanged.
     */
    fun setSortBy(value: SortContactsBy?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setSortBy(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    companion object
  }
}
