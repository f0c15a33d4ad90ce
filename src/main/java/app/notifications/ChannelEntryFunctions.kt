package app.notifications

/**
 * The pieces of the channel dump: which fields of a channel are printed (those with a value) and
 * how one field is printed (indented "name: value", one per line).
 */
object ChannelEntryFunctions {

    @JvmField
    val FILTER: (Map.Entry<String, String?>) -> Boolean = { it.value != null }

    @JvmField
    val FORMAT: (Map.Entry<String, String?>) -> CharSequence = { "    ${it.key}: ${it.value}" }
}
