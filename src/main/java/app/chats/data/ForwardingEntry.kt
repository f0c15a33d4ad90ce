package app.chats.data

/**
 * An entry that says whether it forwards; ContactMappers.countInactive counts the entries of a map
 * whose value does not.
 */
interface ForwardingEntry {
    val isForwarding: Boolean
}
