package strings

/** Joins message pieces for log lines. */
object Concat {
    @JvmStatic
    fun of(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}
