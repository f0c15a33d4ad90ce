// Stand-in for WorkManager's Processor (androidx.work.impl.Processor; WorkManager comes only as an
// AAR from Google's repository, not served here) under the short name the code gives it. Holds only
// what its start-work step (TaskCallable kind 1) reads: [e], the work database, whose v() is the
// work-tag table (t: the tags of one work id) and u() the work-spec table (k: one work id's spec).
package O2

class f_2(@JvmField val e: WorkDatabase) {

    /** Work ids started through [startWork]; the stand-in runs no worker for them. */
    val started: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** Starts the work [token] names; false when it was already started. */
    fun startWork(token: l_2): Boolean = started.add(token.a)

    /** The work database: its tag and spec tables. */
    class WorkDatabase {
        private val tags = WorkTagDao()
        private val specs = WorkSpecDao()

        /** The work-tag table. */
        fun v(): WorkTagDao = tags

        /** The work-spec table. */
        fun u(): WorkSpecDao = specs
    }

    /** Tags by work id. */
    class WorkTagDao {
        val rows: MutableMap<String, MutableList<String>> = LinkedHashMap()

        /** The tags of work [id], empty when it has none. */
        fun t(id: String): List<String> = rows[id]?.toList() ?: emptyList()
    }

    /** Work specs by work id. */
    class WorkSpecDao {
        val rows: MutableMap<String, Any> = LinkedHashMap()

        /** The spec of work [id], or null when there is no such work. */
        fun k(id: String): Any? = rows[id]
    }
}
