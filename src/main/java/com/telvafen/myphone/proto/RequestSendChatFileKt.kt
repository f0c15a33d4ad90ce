/*
 * Builds RequestSendChatFile requests from a conversation id, a file name, a file URL and a file
 * size. Each setter calls copyOnWrite before its static mutator; the URL is written through
 * setMessage and the size through setReplyOnIdMessage.
 */
package com.telvafen.myphone.proto

object RequestSendChatFileKt {

  class Dsl(
      private val _builder: RequestSendChatFile.Builder
  ) {

    fun build(): com.telvafen.myphone.proto.RequestSendChatFile {
      return _builder.build() as com.telvafen.myphone.proto.RequestSendChatFile
    }

    /**
     * The id goes to setIdConversation as given.
     */
    fun setConversationId(value: Int) {
      this._builder.copyOnWrite()
      RequestSendChatFile.setIdConversation(_builder.instance as com.telvafen.myphone.proto.RequestSendChatFile, value)
    }

    /**
     * A null file name leaves the name unset; any other name is forwarded as given.
     */
    fun setFileName(value: String?) {
      // Returning before copyOnWrite means a null name neither copies the instance nor changes it.
      if (value == null) return
      this._builder.copyOnWrite()
      RequestSendChatFile.setName(_builder.instance as com.telvafen.myphone.proto.RequestSendChatFile, value)
    }

    fun setFileUrl(value: String) {
      this._builder.copyOnWrite()
      RequestSendChatFile.setMessage(_builder.instance as com.telvafen.myphone.proto.RequestSendChatFile, value)
    }

    fun setFileSize(value: Int) {
      this._builder.copyOnWrite()
      RequestSendChatFile.setReplyOnIdMessage(_builder.instance as com.telvafen.myphone.proto.RequestSendChatFile, value)
    }

    companion object
  }
}
