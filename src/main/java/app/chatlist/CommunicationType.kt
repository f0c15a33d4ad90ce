package app.chatlist

/**
 * The chat list's repository as the chat list view model names it: the chat list presenter that
 * the component builds the view model with (SwitchingProvider), which holds the chats service and
 * the chat list streams, and whose TAG the list's archive log lines use.
 */
typealias CommunicationType = ChatListPresenter
