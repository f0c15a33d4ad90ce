package app.desktop

/** What a log line shows in place of a value that must not reach the log (AppLog's mask). */
fun redacted(): String = AppLog.hiddenValue()
