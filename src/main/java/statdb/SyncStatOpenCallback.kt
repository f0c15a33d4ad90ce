package statdb

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telvafen.contacts.SyncStatDatabase

/**
 * Creates, drops and checks the SyncStat table for the sync stat database (schema version 1).
 */
class SyncStatOpenCallback(private val database: SyncStatDatabase) : RoomOpenHelper.Delegate(1) {

  override fun createAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `SyncStat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTimestamp` INTEGER NOT NULL, `lastTimestamp` INTEGER NOT NULL, `androidContacts` INTEGER NOT NULL, `tcxContacts` INTEGER NOT NULL, `numDeletes` INTEGER NOT NULL, `numInserts` INTEGER NOT NULL, `status` TEXT NOT NULL)")
  }

  override fun dropAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("DROP TABLE IF EXISTS `SyncStat`")
  }

  override fun onCreate(db: SupportSQLiteDatabase) {
  }

  override fun onOpen(db: SupportSQLiteDatabase) {
  }

  override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
    // Every column of SyncStat must be there.
    val found = HashSet<String>()
    db.query("PRAGMA table_info(`SyncStat`)").use { c ->
      val name = c.getColumnIndex("name")
      while (c.moveToNext()) found.add(c.getString(name))
    }
    val missing = COLUMNS.filter { it !in found }
    return if (missing.isEmpty()) RoomOpenHelper.ValidationResult(true, null)
    else RoomOpenHelper.ValidationResult(false, "SyncStat(app.sync2.SyncStat).\n Missing columns: $missing")
  }

  companion object {
    private val COLUMNS = listOf("id", "startTimestamp", "lastTimestamp", "androidContacts",
        "tcxContacts", "numDeletes", "numInserts", "status")
  }
}
