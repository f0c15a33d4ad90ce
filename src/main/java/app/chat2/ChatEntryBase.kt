package app.chat2

import app.selection.StableIdentifiable

/**
 * Selectable chat entry whose id (the message list adapter's stable id) comes from its MessageInfo.
 */
abstract class ChatEntryBase : StableIdentifiable {
    final override val id: Int get() = info.id

    abstract val info: MessageInfo

    abstract val details: MessageKind

    /** The entry's message info, under the name the message list's selection policy reads it by. */
    val chat: MessageInfo get() = info
}
