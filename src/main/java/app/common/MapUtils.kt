package app.common

object MapUtils {
    /** A new mutable map holding the one entry [key] to [value] (navigation arguments start so). */
    @JvmStatic
    fun singleEntryMap(key: Any?, value: Any?): HashMap<Any?, Any?> = hashMapOf(key to value)
}
