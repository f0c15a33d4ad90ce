/*
 * Builds a RequestEditChatMessage from a message id and new text. Each setter calls copyOnWrite
 * and then the matching static setter: the id goes to setIdMessage and the text to setMessage.
 */
package com.telvafen.myphone.proto

object RequestEditChatMessageKt {

  class Dsl(
      private val _builder: RequestEditChatMessage.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestEditChatMessage {
      return _builder.build() as com.telvafen.myphone.proto.RequestEditChatMessage
    }

    fun setMessageId(value: Int) {
      this._builder.copyOnWrite()
      RequestEditChatMessage.setIdMessage(_builder.instance as com.telvafen.myphone.proto.RequestEditChatMessage, value)
    }

    fun setContent(value: String) {
      this._builder.copyOnWrite()
      RequestEditChatMessage.setMessage(_builder.instance as com.telvafen.myphone.proto.RequestEditChatMessage, value)
    }

    companion object
  }
}
