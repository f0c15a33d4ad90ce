package logs

import app.logreport.LogCollectionErrorHandler
import io.reactivex.rxjava3.functions.Consumer

/**
 * The logs section's error step in the settings' send-logs chain: the failure of collecting the
 * logcat output is written to the log (LogCollectionErrorHandler) before the placeholder text
 * takes its place.
 */
object CollectErrorHandler {
    @JvmField
    val INSTANCE: Consumer<Throwable> = LogCollectionErrorHandler
}
