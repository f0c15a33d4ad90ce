/*
 * Sets the fields of a RequestControlCallRecording through its builder. Every setter first calls
 * copyOnWrite, so built messages are not touched, and then passes the instance and the value on to
 * a static mutator of the message.
 */
package com.telvafen.myphone.proto

object RequestControlCallRecordingKt {

  class Dsl(
      private val _builder: RequestControlCallRecording.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestControlCallRecording {
      return _builder.build() as com.telvafen.myphone.proto.RequestControlCallRecording
    }

    fun setCallId(value: String) {
      this._builder.copyOnWrite()
      RequestControlCallRecording.setFolder(_builder.instance as com.telvafen.myphone.proto.RequestControlCallRecording,
          value)
    }

    fun setEnabled(value: Boolean) {
      this._builder.copyOnWrite()
      RequestControlCallRecording.setIsLocal(_builder.instance as com.telvafen.myphone.proto.RequestControlCallRecording,
          value)
    }

    /**
     * The Int goes through as given, with no range check.
     */
    fun setDuration(value: Int) {
      this._builder.copyOnWrite()
      RequestControlCallRecording.setLocalConnectionId(_builder.instance as com.telvafen.myphone.proto.RequestControlCallRecording,
          value)
    }

    /**
     * A null action is passed on unchanged; no default is chosen here.
     */
    fun setAction(value: RecordingAction?) {
      this._builder.copyOnWrite()
      RequestControlCallRecording.setRecAction(_builder.instance as com.telvafen.myphone.proto.RequestControlCallRecording,
          value)
    }

    companion object
  }
}
