package app.blf

import app.forwarding2.AvailabilityStatus

/**
 * The steps that turn the extension's parsed BLF keys ([BlfEntry]) into the targets the panel
 * lists (MultiFunction kind 24): [SELECTOR] keeps the keys that are placed on the panel,
 * [CONVERTER] makes each key's target from its type and value (null for a type the panel does not
 * show).
 */
object BlfMappers {

    /** Keeps the keys that have a place on the panel (BLFNo 1 or more) and something to act on. */
    @JvmField
    val SELECTOR: (Any?) -> Boolean = { entry -> entry is BlfEntry && entry.position >= 0 && entry.value.isNotBlank() }

    /** The key's target by its BLFType; the ID attribute is the key's label where it has one. */
    @JvmField
    val CONVERTER: (Any?) -> BlfTarget? = { entry -> toTarget(entry as BlfEntry) }

    fun toTarget(entry: BlfEntry): BlfTarget? {
        val value = entry.value.trim()
        return when (entry.type.lowercase()) {
            "extension", "blf" -> Extension(value, true)
            "speeddial", "customnumber", "customspeeddial" -> {
                val name = entry.id.ifBlank { value }
                CustomNumber(value, name, initialsOf(name))
            }
            "sharedparking", "parking" -> SharedParking(value, entry.id.ifBlank { value })
            "statuschange", "changestatus", "forwardingstatus" ->
                AvailabilityStatus.findStateIgnoreCase(value)?.let { ForwardingStatusChange(entry.id.ifBlank { value }, it) }
            "agentlogin", "queuelogin" -> QueueLogin(true)
            "agentlogout", "queuelogout" -> QueueLogin(false)
            else -> null
        }
    }

    /** The first letters of the first two words of [name], upper case ("John Smith" gives "JS"). */
    fun initialsOf(name: String): String =
        name.trim().split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.substring(0, 1).uppercase() }
}
