package util

/**
 * Mutable maps of argument values, as the screens build the arguments of their dialogs
 * (a request key first, further values put in afterwards).
 */
object HashMaps {
    /** A new HashMap holding [key] to [value], open to values of any type. */
    @JvmStatic
    fun of(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)
}
