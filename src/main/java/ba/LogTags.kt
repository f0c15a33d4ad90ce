package ba

/** Log tags of the older generation's classes. */
object LogTags {
    @JvmStatic
    fun logTag(name: String): String = name
}
