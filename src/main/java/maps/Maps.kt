package maps

/** Small map builders the dialer's dialogs use. */
object Maps {
    /** A new mutable map holding [key] to [value], to which more entries can be added. */
    @JvmStatic
    fun singletonHashMap(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)
}
