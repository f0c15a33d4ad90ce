/*
 * Writes and reads sync run statistics in the SyncStat table of a Room database. Each write
 * compiles one statement, binds the stat's columns through bindFields and runs it in its own
 * transaction. The transaction is marked successful only after the statement has run, so a
 * statement that throws is rolled back. The statement is closed in the same finally block. Writes
 * refuse the main thread, while observeAll runs its query on RxJava's io scheduler. cleanupStats
 * trims the table to the newest rows by id.
 */
package com.telvafen.contacts

import androidx.room.RoomDatabase
import app.sync2.Database
import app.sync2.SyncStat

/**
 * The SyncStat queries over the Room database; every value goes in as a bound parameter.
 */
class StatDao_Impl(private val __db: RoomDatabase) : Database {

  override fun insertSuspend(stat: SyncStat): Long {
    // Room throws here when called on the main thread, unless the database allows main-thread
    // queries.
    __db.assertNotMainThread()
    // An id of 0 lets SQLite assign the next one.
    val sql = if (stat.id == 0L)
      "INSERT OR ABORT INTO `SyncStat` (`startTimestamp`,`lastTimestamp`,`androidContacts`,`tcxContacts`,`numDeletes`,`numInserts`,`status`) VALUES (?,?,?,?,?,?,?)"
    else
      "INSERT OR ABORT INTO `SyncStat` (`startTimestamp`,`lastTimestamp`,`androidContacts`,`tcxContacts`,`numDeletes`,`numInserts`,`status`,`id`) VALUES (?,?,?,?,?,?,?,?)"
    val _stmt = __db.compileStatement(sql)
    __db.beginTransaction()
    try {
      bindFields(_stmt, stat)
      // The id goes to slot 8 only when the eight-column statement was chosen; the seven-column
      // one has no slot 8.
      if (stat.id != 0L) _stmt.bindLong(8, stat.id)
      // Gives the new row id. With OR ABORT, an id already in the table makes this throw, and the
      // finally then ends the transaction without success.
      val _result = _stmt.executeInsert()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      _stmt.close()
    }
  }

  override fun updateSuspend(stat: SyncStat) {
    __db.assertNotMainThread()
    val _stmt = __db.compileStatement(
      "UPDATE OR ABORT `SyncStat` SET `startTimestamp` = ?,`lastTimestamp` = ?,`androidContacts` = ?,`tcxContacts` = ?,`numDeletes` = ?,`numInserts` = ?,`status` = ? WHERE `id` = ?")
    __db.beginTransaction()
    try {
      bindFields(_stmt, stat)
      _stmt.bindLong(8, stat.id)
      // The changed-row count is dropped, so a stat whose id is not in the table changes nothing
      // and raises no error.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      _stmt.close()
    }
  }

  override fun cleanupStats() {
    __db.assertNotMainThread()
    // Keeps the KEPT_STATS rows with the highest ids. With ids 1 to 25, rows 1 to 5 are deleted;
    // with 20 rows or fewer, nothing is deleted.
    val _stmt = __db.compileStatement(
      "DELETE FROM `SyncStat` WHERE `id` NOT IN (SELECT `id` FROM `SyncStat` ORDER BY `id` DESC LIMIT ?)")
    __db.beginTransaction()
    try {
      _stmt.bindLong(1, KEPT_STATS)
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      _stmt.close()
    }
  }

  override fun observeAll(): io.reactivex.rxjava3.core.Observable<List<SyncStat>> =
    io.reactivex.rxjava3.core.Observable.fromCallable {
      val rows = ArrayList<SyncStat>()
      __db.query("SELECT * FROM `SyncStat` ORDER BY `id` DESC", null).use { c ->
        while (c.moveToNext()) {
          // getColumnIndexOrThrow throws if the result lacks a column.
          rows.add(SyncStat(
            id = c.getLong(c.getColumnIndexOrThrow("id")),
            startTimestamp = c.getLong(c.getColumnIndexOrThrow("startTimestamp")),
            lastTimestamp = c.getLong(c.getColumnIndexOrThrow("lastTimestamp")),
            androidContacts = c.getInt(c.getColumnIndexOrThrow("androidContacts")),
            tcxContacts = c.getInt(c.getColumnIndexOrThrow("tcxContacts")),
            numDeletes = c.getInt(c.getColumnIndexOrThrow("numDeletes")),
            numInserts = c.getInt(c.getColumnIndexOrThrow("numInserts")),
            status = c.getString(c.getColumnIndexOrThrow("status"))))
        }
      }
      rows as List<SyncStat>
    }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

  /**
   * Binds slots 1 to 7 in the column order that both the INSERT and the UPDATE use, which leaves
   * the id for slot 8.
   */
  private fun bindFields(_stmt: androidx.sqlite.db.SupportSQLiteStatement, stat: SyncStat) {
    _stmt.bindLong(1, stat.startTimestamp)
    _stmt.bindLong(2, stat.lastTimestamp)
    _stmt.bindLong(3, stat.androidContacts.toLong())
    _stmt.bindLong(4, stat.tcxContacts.toLong())
    _stmt.bindLong(5, stat.numDeletes.toLong())
    _stmt.bindLong(6, stat.numInserts.toLong())
    _stmt.bindString(7, stat.status)
  }

  companion object {
    /** How many of the latest runs cleanupStats keeps. */
    private const val KEPT_STATS: Long = 20

    /** No type converters are needed: every column is a number or a string. */
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
