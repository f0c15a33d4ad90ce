package app.shared

import androidx.preference.Preference
import io.reactivex.rxjava3.core.Observable

/**
 * Streams of preference events for the settings screens.
 */
object PreferenceFlows {
    /**
     * Emits the preference on each click while subscribed; the click counts as handled. Disposing
     * takes the listener off again.
     */
    @JvmStatic
    fun clicks(preference: Preference): Observable<Preference> = Observable.create { emitter ->
        preference.setOnPreferenceClickListener {
            if (!emitter.isDisposed) emitter.onNext(it)
            true
        }
        emitter.setCancellable { preference.setOnPreferenceClickListener(null) }
    }
}
