package ui

/** What the app's dialogs share: their log tags and the theme they are built with. */
object DialogResources {
    /** The log tag of the dialog class [name]. */
    @JvmStatic
    fun tag(name: String): String = "AcmeTel.$name"

    /** The dialogs' theme: 0 keeps the theme of the activity they are shown over. */
    @JvmStatic
    fun theme(): Int = 0
}
