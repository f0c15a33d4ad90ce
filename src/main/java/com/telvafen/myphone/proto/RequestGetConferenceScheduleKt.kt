/*
 * Kotlin wrapper that writes a RequestGetConferenceSchedule's id and pin code through the
 * message's static setters, then builds the message. Each property setter calls copyOnWrite on the
 * shared builder before writing. Reading either property throws, so compound assignments such as
 * scheduleId += 1 fail.
 */
package com.telvafen.myphone.proto

/**
 * DSL wrapper for RequestGetConferenceSchedule: the schedule's id and its pin.
 */
object RequestGetConferenceScheduleKt {

  class Dsl(
      private val _builder: RequestGetConferenceSchedule.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestGetConferenceSchedule {
      return _builder.build() as com.telvafen.myphone.proto.RequestGetConferenceSchedule
    }

    /**
     * Delegates to build, so callers get the same message from either name.
     */
    fun _build(): com.telvafen.myphone.proto.RequestGetConferenceSchedule = build()

    /** The schedule's id; write-only here. */
    var scheduleId: Int
      get() = throw UnsupportedOperationException("scheduleId is write-only")
      set(value) {
        // copyOnWrite gives the builder its own instance, so a message returned by an earlier
        // build() is not changed by this write.
        this._builder.copyOnWrite()
        RequestGetConferenceSchedule.setId(_builder.instance as com.telvafen.myphone.proto.RequestGetConferenceSchedule, value)
      }

    /** The schedule's pin code; write-only here. */
    var pin: String
      get() = throw UnsupportedOperationException("pin is write-only")
      set(value) {
        this._builder.copyOnWrite()
        RequestGetConferenceSchedule.setPinCode(_builder.instance as com.telvafen.myphone.proto.RequestGetConferenceSchedule, value)
      }
  }
}
