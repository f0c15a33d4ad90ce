package ba

/** Log tags of the older generation's classes. */
object DialogResources {
    @JvmStatic
    fun logTag(name: String): String = name
}
