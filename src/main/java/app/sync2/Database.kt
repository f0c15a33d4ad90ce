package app.sync2

import androidx.room.Dao

/**
 * Queries on the stored sync runs: one row per run, updated as the run goes on.
 */
@Dao
interface Database {
    /** Stores a new run and returns its generated id. */
    fun insertSuspend(stat: SyncStat): Long

    /** Rewrites the run's row, matched by id. */
    fun updateSuspend(stat: SyncStat)

    /** Keeps only the latest runs. */
    fun cleanupStats()

    /** The stored runs, newest first, read when subscribed to (the developer screen's sync list). */
    fun observeAll(): io.reactivex.rxjava3.core.Observable<List<SyncStat>>
}
