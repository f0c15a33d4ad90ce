/*
 * Keeps one SyncStat row per sync run in a Room database. insertStat creates the row and returns
 * it with its generated id, and updateStat expects copies of that returned object, since the id is
 * what identifies the stored row. Each update also stamps the current time as lastTimestamp.
 */
package app.sync2

import android.content.Context
import androidx.room.Room
import app.callflow.TimeUtils
import app.desktop.LogLevel
import app.shared.createUnsafeLazy
import com.telvafen.contacts.SyncStatDatabase
import com.telvafen.syronor.Logger
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

class SyncStatService(
    private val context: Context,
    private val log: Logger) {

    /**
     * Built on first use of statQueries; multi-instance invalidation shares change notifications
     * between instances of this database, and destructive fallback drops stored stats instead of
     * failing when the schema changes without a migration.
     */
    private val database: Lazy<SyncStatDatabase> = createUnsafeLazy {
        if (LogLevel.Info >= log.level) {
            log.sink.write(LogLevel.Info, TAG, "Opening the database")
        }
        val builder = Room.databaseBuilder(context, SyncStatDatabase::class.java, "syncstat")
        builder.setMultiInstanceInvalidation()
        builder.fallbackToDestructiveMigration()
        builder.build()
    }

    private val statQueries = createUnsafeLazy {
        database.value.statDao()
    }

    fun insertStat(): SyncStat {
        if (LogLevel.Verbose >= log.level) {
            log.sink.write(LogLevel.Verbose, TAG, "Inserting a new stat")
        }
        val stat = SyncStat(
            startTimestamp = System.currentTimeMillis()
        )
        // The local stat still has id 0, so the generated id is copied in on return.
        val assignedId = statQueries.value.insertSuspend(stat)
        if (LogLevel.Debug >= log.level)
        {
            val time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(stat.startTimestamp), ZoneOffset.UTC)
            log.sink.write(LogLevel.Debug, TAG, "Inserted a new stat #$assignedId at ${TimeUtils.toDateTimeString(time)}")
        }
        // Runs after every insert, before the new row is handed back.
        statQueries.value.cleanupStats()
        return stat.copy(id = assignedId)
    }

    fun updateStat(stat: SyncStat) {
        if (LogLevel.Verbose >= log.level)
        {
            log.sink.write(LogLevel.Verbose, TAG, "Updating the stat #${stat.id}")
        }
        // The caller's object is left unchanged; the fresh lastTimestamp exists only in the
        // written copy.
        statQueries.value.updateSuspend(stat.copy(
            lastTimestamp = System.currentTimeMillis()
        ))
        if (LogLevel.Debug >= log.level)
        {
            log.sink.write(LogLevel.Debug, TAG, "Updated the stat #${stat.id}: inserts ${stat.numInserts}, deletes ${stat.numDeletes}")
        }
    }

    /** The stats' queries, as the developer screen reads the stored runs through them. */
    val dao: Database get() = statQueries.value

    companion object {
        private val TAG: String = "AcmeDialer." + "SyncStatService"
    }
}
