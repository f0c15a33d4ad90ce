package app.forwarding2

import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Predicate

/**
 * Guard for saving a forwarding profile: a failed save is logged and ends only that save (every
 * failure is accepted), so later edits are still saved.
 */
class FwProfileCompletion private constructor() : Predicate<Throwable> {

    override fun test(error: Throwable): Boolean {
        AppLog.log(LogLevel.Error, EditFwProfilePresenter.TAG, "failed to update fwProfile: $error")
        return true
    }

    companion object {
        @JvmField
        val INSTANCE = FwProfileCompletion()
    }
}
