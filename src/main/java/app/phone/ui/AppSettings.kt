package app.phone.ui

/** Settings shared by the older generation's screens. */
object AppSettings {

    /** The log tag of a screen or class: its own name, as the app's logger takes tags. */
    @JvmStatic
    fun makeTag(name: String): String = name
}
