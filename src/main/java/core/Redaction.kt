package core

import app.desktop.AppLog

/** The mask that log lines show in place of a link or other hidden value. */
object Redaction {
    @JvmStatic
    fun placeholder(): String = AppLog.hiddenValue()

    /** The same mask, as log lines append it after their text. */
    @JvmStatic
    fun value(): String = placeholder()
}
