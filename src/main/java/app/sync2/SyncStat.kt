package app.sync2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 marks a row not yet inserted. The status stays "Not finished" until a sync overwrites
 * it with "Done" or an error text.
 */
@Entity
data class SyncStat(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val startTimestamp: Long = 0L,
    val lastTimestamp: Long = 0L,
    val androidContacts: Int = 0,
    val tcxContacts: Int = 0,
    val numDeletes: Int = 0,
    val numInserts: Int = 0,
    val status: String = "Not finished")
{
    /** When the sync ended (its last timestamp), as the developer screen's sync list reads it. */
    val endTimestamp: Long get() = lastTimestamp
}
