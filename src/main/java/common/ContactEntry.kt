package common

/** A contact shown with its presence: its key (the extension number) and whether it is online. */
open class ContactEntry(private val key: String) {
    @Volatile
    var online: Boolean = false

    fun key(): String = key
}
