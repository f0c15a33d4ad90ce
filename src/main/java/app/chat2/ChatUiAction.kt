package app.chat2

/**
 * Action that a chat set-up screen (create or set up a group chat) hands to its observer.
 */
interface ChatUiAction
