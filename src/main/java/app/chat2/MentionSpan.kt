package app.chat2

/** An item that the chat sorts by [sortKey] (DescendingComparator puts the largest first). */
open class MentionSpan(@JvmField val sortKey: String)
