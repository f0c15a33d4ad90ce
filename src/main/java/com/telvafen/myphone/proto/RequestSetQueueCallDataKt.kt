package com.telvafen.myphone.proto

/**
 * DSL wrapper for RequestSetQueueCallData; each setter detaches the instance before writing.
 */
object RequestSetQueueCallDataKt {

  class Dsl(
      private val _builder: RequestSetQueueCallData.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestSetQueueCallData {
      return _builder.build() as com.telvafen.myphone.proto.RequestSetQueueCallData
    }

    /**
     * A null status is forwarded unchanged to the message setter.
     */
    fun setStatus(value: QueueCallDealStatus?) {
      this._builder.copyOnWrite()
      RequestSetQueueCallData.setDealStatus(_builder.instance as com.telvafen.myphone.proto.RequestSetQueueCallData, value)
    }

    fun setQueueCallId(value: Int) {
      this._builder.copyOnWrite()
      RequestSetQueueCallData.setId(_builder.instance as com.telvafen.myphone.proto.RequestSetQueueCallData, value)
    }

    fun setNote(value: String) {
      this._builder.copyOnWrite()
      RequestSetQueueCallData.setQueueNumber(_builder.instance as com.telvafen.myphone.proto.RequestSetQueueCallData, value)
    }

    /** The queue call's id, as the builder block sets it. */
    var callId: Int = 0
      set(value) {
        field = value
        setQueueCallId(value)
      }

    /** The queue's number, as the builder block sets it. */
    var queueNumber: String = ""
      set(value) {
        field = value
        setNote(value)
      }

    /** The dealing status, as the builder block sets it. */
    var dealStatus: QueueCallDealStatus? = null
      set(value) {
        field = value
        setStatus(value)
      }

    companion object
  }
}
