package app.desktop

import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs each licence-accepted value LicenseService's state stream emits; it changes nothing.
 */
class LicenseStateConsumer private constructor() : Consumer<Any> {

    override fun accept(accepted: Any) {
        AppLog.d(LicenseService.logTag, "license accepted = $accepted")
    }

    companion object {
        @JvmField
        val instance = LicenseStateConsumer()
    }
}
