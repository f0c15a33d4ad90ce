package app.text

import com.google.common.base.Strings

/**
 * Message formatting for checks that must never fail while reporting: each %s takes the next
 * argument, and arguments left over are appended in square brackets.
 */
object TextFormat {
    @JvmStatic
    fun format(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
