package com.telvafen.myphone.proto

/**
 * DSL wrapper for RequestCreateConversation; each setter detaches the instance before writing.
 */
object RequestCreateConversationKt {

  class Dsl(
      private val _builder: RequestCreateConversation.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestCreateConversation {
      return _builder.build() as com.telvafen.myphone.proto.RequestCreateConversation
    }

    /** The party key the conversation is for (the request's party). */
    var chatKey: String = ""
      set(value) {
        field = value
        this._builder.copyOnWrite()
        RequestCreateConversation.setParty(_builder.instance as RequestCreateConversation, value)
      }

    /** The name everyone in the conversation sees (a group chat's name). */
    var publicName: String = ""
      set(value) {
        field = value
        this._builder.copyOnWrite()
        RequestCreateConversation.setPublicName(_builder.instance as RequestCreateConversation, value)
      }

    /** An existing conversation's id. */
    var idConversation: Int = 0
      set(value) {
        field = value
        this._builder.copyOnWrite()
        RequestCreateConversation.setIdConversation(_builder.instance as RequestCreateConversation, value)
      }

    /**
     * The bridge number the user writes from. This version of the request has no field for it; the
     * server takes the sender from the session.
     */
    var sender: String = ""

    /**
     * Whether the server may create the conversation. This version of the request has no flag; the
     * server creates a missing conversation for the party in any case.
     */
    var createIfNotExists: Boolean = false

    companion object
  }
}
