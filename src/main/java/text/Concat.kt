package text

/** Joins two strings (the form the logging calls build their messages with). */
object Concat {
    @JvmStatic
    fun join(first: String, second: String): String = first + second
}
