package app.settings

import io.reactivex.rxjava3.functions.Predicate

/** Passes the changed settings keys one setting watches; kind 4: the use_telecom_api setting. */
class SettingsFilter(private val kind: Int) : Predicate<Any> {
    override fun test(key: Any): Boolean = when (kind) {
        4 -> key == "settings.use_telecom_api"
        else -> false
    }
}
