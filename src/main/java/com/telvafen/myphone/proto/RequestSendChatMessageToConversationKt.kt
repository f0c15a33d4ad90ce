package com.telvafen.myphone.proto

/**
 * DSL wrapper for RequestSendChatMessageToConversation; setters copy on write before mutating.
 */
object RequestSendChatMessageToConversationKt {

  class Dsl(
      private val _builder: RequestSendChatMessageToConversation.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestSendChatMessageToConversation {
      return _builder.build() as com.telvafen.myphone.proto.RequestSendChatMessageToConversation
    }

    fun setConversationId(value: Int) {
      this._builder.copyOnWrite()
      RequestSendChatMessageToConversation.setIdConversation(_builder.instance as
          com.telvafen.myphone.proto.RequestSendChatMessageToConversation, value)
    }

    fun setContent(value: String) {
      this._builder.copyOnWrite()
      RequestSendChatMessageToConversation.setMessage(_builder.instance as
          com.telvafen.myphone.proto.RequestSendChatMessageToConversation, value)
    }

    /**
     * Copy first so a message already built keeps its reply target.
     */
    fun setReplyToId(value: Int) {
      this._builder.copyOnWrite()
      RequestSendChatMessageToConversation.setReplyOnIdMessage(_builder.instance as
          com.telvafen.myphone.proto.RequestSendChatMessageToConversation, value)
    }

    companion object
  }
}
