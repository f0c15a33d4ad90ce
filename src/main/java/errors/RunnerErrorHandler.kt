package errors

import app.desktop.AppLog
import com.telvafen.syronor.ProvisionRunner
import io.reactivex.rxjava3.functions.Consumer

/**
 * The provisioning runner's error handlers, picked by kind: 12 logs a failed re-provisioning of a
 * profile (the links stay hidden; the error is all the log shows).
 */
class RunnerErrorHandler(private val kind: Int, private val runner: ProvisionRunner) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            12 -> AppLog.w(ProvisionRunner.TAG, "provisioning of the profile failed: $error")
            else -> throw IllegalStateException("Unknown runner error handler $kind")
        }
    }
}
