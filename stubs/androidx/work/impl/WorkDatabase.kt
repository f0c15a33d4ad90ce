package androidx.work.impl

import app.dispatch3.PreferenceEntry

/**
 * Stand-in for androidx.work.impl.WorkDatabase (WorkManager comes only as an AAR from Google's
 * repository, not served here): only its preference table, q(), which the alarm id generator
 * (BackgroundTask kind 6) reads and writes. Kept in memory.
 */
open class WorkDatabase {
    private val preferences = PreferenceTable()

    /** The preference table (preferenceDao). */
    fun q(): PreferenceTable = preferences

    /** Long values by key. */
    class PreferenceTable {
        private val rows: MutableMap<String, Long?> = LinkedHashMap()

        /** The value stored under [key], or null when there is none. */
        fun getLongValue(key: String): Long? = synchronized(rows) { rows[key] }

        /** Stores [entry], replacing any value under its key. */
        fun insertPreference(entry: PreferenceEntry) {
            synchronized(rows) { rows[entry.key] = entry.value }
        }
    }
}
