package app.dispatch3

/**
 * Stand-in for WorkManager's preference row (androidx.work.impl.model.Preference; WorkManager comes
 * only as an AAR from Google's repository) under the name the code gives it: a long [value] under [key].
 */
data class PreferenceEntry(val key: String, val value: Long?)
