package da

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Observable

/** The settings that the older controller's notification follows. */
object SettingsFlows {
    /** Whether silent mode is on (the "silent_mode" setting), now and on each change. */
    @JvmStatic
    fun observe(settings: SharedPrefsStore): Observable<Boolean> = settings.observeBoolean("silent_mode", false)
}
