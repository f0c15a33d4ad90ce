package androidx.work.impl

import androidx.work.impl.model.Preference

/**
 * Stand-in for androidx.work.impl.WorkDatabase (WorkManager comes only as an AAR from Google's
 * repository, not served here): only its preference table, preferenceDao(), which the alarm id generator
 * (BackgroundTask kind 6) reads and writes, and the work-tag and work-spec tables the Processor's
 * start-work step reads. Kept in memory.
 */
open class WorkDatabase {
    private val preferences = PreferenceTable()
    private val tags = WorkTagDao()
    private val specs = WorkSpecDao()

    /** The work-tag table. */
    fun workTagDao(): WorkTagDao = tags

    /** The work-spec table. */
    fun workSpecDao(): WorkSpecDao = specs

    /** Tags by work id. */
    class WorkTagDao {
        val rows: MutableMap<String, MutableList<String>> = LinkedHashMap()

        /** The tags of work [id], empty when it has none. */
        fun getTagsForWorkSpecId(id: String): List<String> = rows[id]?.toList() ?: emptyList()
    }

    /** Work specs by work id. */
    class WorkSpecDao {
        val rows: MutableMap<String, Any> = LinkedHashMap()

        /** The spec of work [id], or null when there is no such work. */
        fun getWorkSpec(id: String): Any? = rows[id]
    }

    /** The preference table. */
    fun preferenceDao(): PreferenceTable = preferences

    /** Long values by key. */
    class PreferenceTable {
        private val rows: MutableMap<String, Long?> = LinkedHashMap()

        /** The value stored under [key], or null when there is none. */
        fun getLongValue(key: String): Long? = synchronized(rows) { rows[key] }

        /** Stores [entry], replacing any value under its key. */
        fun insertPreference(entry: Preference) {
            synchronized(rows) { rows[entry.key] = entry.value }
        }
    }
}
