package app.chatlist

/**
 * What a chat list binder is to the screens and helpers it serves: they take it by this type,
 * its streams and view being read from the binder itself.
 */
interface IChatListBinder
