package suppliers

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Supplier
import java.util.Optional

/**
 * Reads a setting when the stream is subscribed, picked by kind: 4 gives the use_telecom_api flag
 * as an Optional (empty while it was never set), as TelecomProvider checks it.
 */
class SettingsSupplier(val kind: Int, val settings: SharedPrefsStore) : Supplier<ObservableSource<Any>> {
    override fun get(): ObservableSource<Any> = when (kind) {
        4 -> Observable.just(Optional.ofNullable(settings.getBooleanOrNull("settings.use_telecom_api")))
        else -> throw IllegalStateException("Unknown settings supplier kind $kind")
    }
}
