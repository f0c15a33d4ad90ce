/*
 * Supplies one shared error consumer that writes each throwable to logcat.
 */
package r9

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** Logs a stream's failure. */
object ErrorLogger {
    @JvmField
    val ON_ERROR: Consumer<Throwable> = Consumer { Log.e("ErrorLogger", "stream failed", it) }
}
