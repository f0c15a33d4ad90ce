package app.settings

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Supplier
import java.util.Optional

/**
 * The deferred source of one key of a [SharedPrefsStore], picked by [kind]: 0 reads the key as a
 * String, 1 as an Int. Each subscriber first gets the stored value (empty when the key is absent),
 * then the value again after each change of that key.
 */
class PreferenceValueSource(
    private val store: SharedPrefsStore,
    private val key: String,
    private val kind: Int,
) : Supplier<ObservableSource<Any>> {

    override fun get(): ObservableSource<Any> {
        val updates = (store.changeRelay as Observable<*>)
            .filter { it == key }
            .map { read() }
        return Observable.concat(Observable.just(read()), updates)
    }

    private fun read(): Any {
        val prefs = store.prefs
        if (!prefs.contains(key)) return Optional.empty<Any>()
        return when (kind) {
            0 -> Optional.ofNullable(prefs.getString(key, null))
            1 -> Optional.of(prefs.getInt(key, 0))
            else -> throw IllegalStateException("unknown PreferenceValueSource kind $kind")
        }
    }
}
