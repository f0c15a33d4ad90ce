package lists

/**
 * The list screen whose rows can be selected, as MultiCallback's branch 2 names it: the chat
 * list's binder (DispatchCallable hands it in), which owns the list's selection tracker.
 */
typealias SelectableListFragment = app.chatlist.ChatListBinder
