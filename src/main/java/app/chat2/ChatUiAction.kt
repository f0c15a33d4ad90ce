package app.chat2

/**
 * Action that a chat set-up screen (create or set up a group chat) hands to its observer; the
 * set-up consumers also read it as a view state.
 */
interface ChatUiAction : ChatViewState
