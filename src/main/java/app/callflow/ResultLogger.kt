package app.callflow

import app.desktop.AppLog
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failed contact lookup for [query]; kind 2 is a number lookup, 3 an e-mail lookup
 * (LookupService2, ContactResolveFunction).
 */
class ResultLogger(val query: String, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val what = if (kind == 3) "email" else "number"
        AppLog.e(TAG) { "lookup by $what failed for $query: $error" }
    }

    companion object {
        const val TAG = "LookupService"
    }
}
