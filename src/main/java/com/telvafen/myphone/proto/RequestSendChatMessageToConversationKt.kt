/*
 * Builds RequestSendChatMessageToConversation messages from a conversation id, text and a reply
 * target. The set methods call copyOnWrite and then the message's static setter. The three
 * properties keep their own copy of the value and also write it through those methods.
 */
package com.telvafen.myphone.proto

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

    fun setReplyToId(value: Int) {
      this._builder.copyOnWrite()
      RequestSendChatMessageToConversation.setReplyOnIdMessage(_builder.instance as
          com.telvafen.myphone.proto.RequestSendChatMessageToConversation, value)
    }

    /** The conversation, as the builder block sets it. */
    var idConversation: Int = 0
      set(value) {
        // The getter reads this field, not the builder: calling setConversationId(5) directly
        // leaves idConversation at 0.
        field = value
        setConversationId(value)
      }

    /** The message text, as the builder block sets it. */
    var message: String = ""
      set(value) {
        // As with idConversation, calling setContent directly does not change what this getter
        // returns.
        field = value
        setContent(value)
      }

    /** The message this one replies to, as the builder block sets it. */
    var idMessageQuoted: Int = 0
      set(value) {
        // The field is set first, so the getter reflects the assignment even though setReplyToId
        // is what writes it to the message.
        field = value
        setReplyToId(value)
      }

    companion object
  }
}
