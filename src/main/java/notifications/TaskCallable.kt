package notifications

import app.logreport.LogcatCollector
import app.settings.SharedPrefsStore
import java.util.concurrent.Callable

/**
 * The send-logs chain's text sections, picked by kind: 3 dumps the stored settings (one
 * "key: value" line each, sorted by key), 15 collects the app's logcat output.
 */
class TaskCallable(
    private val kind: Int,
    private val source: Any,
) : Callable<Any> {

    override fun call(): Any = when (kind) {
        3 -> {
            val settings = source as SharedPrefsStore
            settings.prefs.all.toSortedMap().entries.joinToString("\n") { (key, value) -> "$key: $value" }
        }
        15 -> {
            source as LogcatCollector
            // -d dumps what the log buffer holds and ends instead of following it.
            val process = ProcessBuilder("logcat", "-d", "-v", "threadtime").redirectErrorStream(true).start()
            val text = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor()
            text
        }
        else -> throw IllegalArgumentException("TaskCallable kind $kind")
    }
}
