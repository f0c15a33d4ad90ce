package app.settings

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import java.util.UUID

/**
 * Turns the stored app instance id (an Optional read from "settings.dbg.app_instance_id") into the
 * id itself: a stored id is used as it is; without one a new random id is made, stored under that
 * key, and then used, so every later start reports the same id. [kind] 1 is the only use
 * (CrashKeyLogger).
 */
class AppInstanceIdMapper(
    private val settingsService: SharedPrefsStore,
    private val kind: Int,
) : Function<Any, Single<String>> {

    override fun apply(value: Any): Single<String> {
        val stored = (value as Optional<*>).map { it as String }
        if (stored.isPresent) {
            return Single.just(stored.get())
        }
        val id = UUID.randomUUID().toString()
        return settingsService.putString(KEY, id).toSingleDefault(id)
    }

    companion object {
        const val KEY = "settings.dbg.app_instance_id"
    }
}
