/*
 * Builds RequestLookupContactNew messages: a search text, paging, sort order, required field masks
 * and a list of contact sources. Every write calls copyOnWrite and then a static mutator of the
 * message. Some properties read the builder's instance, but query, maxResults, includeDetails and
 * offset keep their own backing fields, so their getters report only what was assigned through
 * them. setLimit and setMaxResults write the same count field.
 */
package com.telvafen.myphone.proto

import com.google.protobuf.kotlin.DslList
import java.util.Collections
import com.google.protobuf.kotlin.DslProxy

object RequestLookupContactNewKt {

  class Dsl(
      private val _builder: RequestLookupContactNew.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestLookupContactNew {
      return _builder.build() as com.telvafen.myphone.proto.RequestLookupContactNew
    }

    class MustHaveMaskListProxy : DslProxy()

    /**
     * The proxy argument is ignored in this method and the two below; only the values reach the
     * message.
     */
    fun addAllMustHaveMaskList(proxy: DslList<*, *>?, values: List<Int>?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.addAllMustHaveMaskList(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, values)
    }

    fun setMustHaveMaskList(proxy: DslList<*, *>?, values: List<Int>) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setMustHaveMaskList(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, values)
    }

    fun clearMustHaveMaskList(proxy: DslList<*, *>?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.clearMustHaveMaskList(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew)
    }

    class SourcesProxy : DslProxy()

    /**
     * Appends a single source; a null is forwarded as is.
     */
    fun addSources(proxy: DslList<*, *>?, values: com.telvafen.myphone.proto.ContactSource?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.addSources(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, values)
    }

    fun getMustHaveMaskList(): DslList<*, *> {
      // The mask list comes back as a read-only view.
      return DslList<Any?, DslProxy>(Collections.unmodifiableList((_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).getMustHaveMaskList()))
    }

    fun getSources(): DslList<*, *> {
      // Unlike getMustHaveMaskList, this does not wrap the list in an unmodifiable view; it
      // returns the message's list inside a DslList.
      return DslList<Any?, DslProxy>((_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).getSourcesList())
    }

    /**
     * setMaxResults writes the same count, so whichever of the two is called later decides the
     * value.
     */
    fun setLimit(value: Int) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setCount(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setIncludeDetails(value: Boolean) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setIncludeDetails(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setQuery(value: String) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setInput(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setOffset(value: Int) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setOffset(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setMaxResults(value: Int) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setCount(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun setSortBy(value: SortContactsBy?) {
      this._builder.copyOnWrite()
      RequestLookupContactNew.setSortBy(_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew, value)
    }

    fun _build(): com.telvafen.myphone.proto.RequestLookupContactNew = build()

    /** The sources as a DSL list; add through the extension below. */
    val sources: DslList<ContactSource, SourcesProxy>
      /**
       * The getter is renamed because its default JVM name, getSources(), is already taken by the
       * method above.
       */
      @JvmName("sourcesList") get() = DslList((_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).getSourcesList() as List<ContactSource>)

    @JvmName("addSourcesValue")
    fun DslList<ContactSource, SourcesProxy>.add(value: ContactSource) {
      // The receiver list is left alone; the value is appended to the builder's message.
      addSources(null, value)
    }

    var sortBy: SortContactsBy
      @JvmName("getSortByValue") get() = (_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).sortBy
      /**
       * Renamed because the default setSortBy setter would erase to the same JVM signature as
       * setSortBy(SortContactsBy?).
       */
      @JvmName("setSortByValue") set(value) = setSortBy(value)

    var limit: Int
      @JvmName("getLimitValue") get() = (_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).count
      @JvmName("setLimitValue") set(value) = setLimit(value)

    /** The search text (the message's input); the getter gives the last value set here. */
    var query: String = ""
      @JvmName("setQueryValue") set(value) { field = value; setQuery(value) }

    /** The result count that the DSL names maxResults; the getter gives the last value set here. */
    var maxResults: Int = 0
      /**
       * After limit = 20, count is 20, but maxResults still gives its own last value, which is 0
       * if it was never assigned.
       */
      @JvmName("setMaxResultsValue") set(value) { field = value; setMaxResults(value) }

    /** Whether the details come with each contact; the getter gives the last value set here. */
    var includeDetails: Boolean = false
      @JvmName("setIncludeDetailsValue") set(value) { field = value; setIncludeDetails(value) }

    /** The index of the first result; the getter gives the last value set here. */
    var offset: Int = 0
      @JvmName("setOffsetValue") set(value) { field = value; setOffset(value) }

    /** Appends each source in turn. */
    @JvmName("addAllSourcesValues")
    fun DslList<ContactSource, SourcesProxy>.addAll(values: Iterable<ContactSource>) {
      // Calls addSources once per value, so each append goes through copyOnWrite in turn.
      values.forEach { addSources(null, it) }
    }

    /** The required field masks as a DSL list; append through addAll below. */
    val mustHaveMaskList: DslList<Int, MustHaveMaskListProxy>
      @JvmName("getMustHaveMaskListValue") get() = DslList((_builder.instance as com.telvafen.myphone.proto.RequestLookupContactNew).getMustHaveMaskList() as List<Int>)

    /**
     * The JVM name is needed because this and the sources addAll would both compile to
     * addAll(DslList, Iterable).
     */
    @JvmName("addAllMustHaveMaskListValues")
    fun DslList<Int, MustHaveMaskListProxy>.addAll(values: Iterable<Int>) {
      // toList() turns the Iterable into the List that addAllMustHaveMaskList takes.
      addAllMustHaveMaskList(null, values.toList())
    }

    companion object
  }
}
