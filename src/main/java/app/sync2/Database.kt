package app.sync2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * Queries on the stored sync runs: one row per run, updated as the run goes on.
 */
@Dao
interface Database {
    /** Stores a new run and returns its generated id. */
    @Insert
    fun insertSuspend(stat: SyncStat): Long

    /** Rewrites the run's row, matched by id. */
    @Update
    fun updateSuspend(stat: SyncStat)

    /** Keeps only the latest runs. */
    @Query("DELETE FROM SyncStat WHERE id NOT IN (SELECT id FROM SyncStat ORDER BY id DESC LIMIT 20)")
    fun cleanupStats()

    /** The stored runs, newest first, read when subscribed to (the developer screen's sync list). */
    @Query("SELECT * FROM SyncStat ORDER BY id DESC")
    fun observeAll(): io.reactivex.rxjava3.core.Observable<List<SyncStat>>
}
