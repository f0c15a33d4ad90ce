package com.telvafen.syronor.chats

/**
 * What a chat view model's request is, for its log line ("<what> - done" or "... - failed"): the
 * description supplier that the result logging (DispatchConsumer case 8, LogHelpers.logResult) is given, one
 * constant per request stream.
 */
class ChatRequestNames private constructor(private val what: String) : () -> Any? {

    override fun invoke(): Any? = what

    companion object {
        @JvmField
        val REACT = ChatRequestNames("react to message")

        @JvmField
        val FORWARD = ChatRequestNames("forward messages")

        @JvmField
        val EDIT = ChatRequestNames("edit message")

        @JvmField
        val DELETE = ChatRequestNames("delete message")

        @JvmField
        val SEND = ChatRequestNames("send message")
    }
}
