package app.chat2

/**
 * The chat screen's name for [ChatSourceSupplier]: kind 2 is the conversation's regular status line
 * (the group label, the colleague's presence or the SMS number), which a typing notice overrides.
 */
typealias PresenterTask = ChatSourceSupplier
