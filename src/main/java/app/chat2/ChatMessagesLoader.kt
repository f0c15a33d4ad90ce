package app.chat2

/**
 * Builds the rows of a chat's messages (TaskSupplier's chat row step): [viewState] holds the
 * messages and how they are shown, [presenter] the chat's connection the rows are built against.
 */
class ChatMessagesLoader(@JvmField val viewState: ViewState, @JvmField val presenter: MessageRowPresenter) {

    /**
     * The messages of a chat as the screen shows them: [isGroup] for a group chat (rows name their
     * sender), [includeFirst] whether the oldest message gets a row (it may only anchor the list),
     * [extras] the rows shown besides the messages.
     */
    class ViewState(
        @JvmField val isGroup: Boolean,
        @JvmField val messages: List<ChatMessageItem>,
        @JvmField val extras: List<Any?>,
        @JvmField val includeFirst: Boolean
    )
}

/** What the message rows are built against: the chat's current connection, refreshed before each row. */
class MessageRowPresenter(@JvmField val connectionProvider: ConnectionProvider) {

    /** The chat's connection now, if there is one. */
    fun interface ConnectionProvider {
        fun current(): Connection?
    }

    /** A chat connection whose state can be read again. */
    fun interface Connection {
        fun refresh()
    }
}
