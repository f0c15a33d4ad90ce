package app.core

import app.desktop.AppLog
import app.desktop.LicenseService
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/** What the version upgrade does besides migrating: a failed migration is logged, and the stored version stays as it was. */
object UpgradeCallbacks {
    @JvmField
    val onError: Consumer<Throwable> = Consumer { error ->
        AppLog.log(LogLevel.Error, LicenseService.logTag, formatErrorMessage(error, "migration failed", false))
    }
}
