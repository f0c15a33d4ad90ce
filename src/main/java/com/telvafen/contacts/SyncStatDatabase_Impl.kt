/*
 * Room database implementation holding the single `SyncStat` table. `createOpenHelper` wraps
 * `SyncStatOpenCallback` in a `RoomOpenHelper`, and `clearAllTables` empties that table.
 * Invalidation is tracked on `SyncStat` alone, there are no auto-migrations, and `statDao()` hands
 * out one lazily built `StatDao_Impl`, whose required converters are registered under the
 * `Database` type.
 */
package com.telvafen.contacts

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.sync2.Database
import statdb.SyncStatOpenCallback

class SyncStatDatabase_Impl : SyncStatDatabase() {
  /**
   * Built on the first `statDao()` call and then reused for the lifetime of this database
   * instance.
   */
  private val _statDao by lazy {
    StatDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // `RoomOpenHelper` takes these two strings as the identity hash and the legacy hash, which it
    // checks against the hash stored in the database file when opening it.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, SyncStatOpenCallback(this),
        "28a730b58834d6ac5f2741c421839680", "73c5754c34e5905c7f6f2824012d9b27")
    val _sqLiteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The helper comes from the factory carried in the configuration, so whatever SQLite
    // implementation the builder was given opens the file named `config.name`.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqLiteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables or views, so only writes to
    // `SyncStat` notify observers.
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SyncStat")
  }

  public override fun clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `SyncStat`")
      super.setTransactionSuccessful()
    } finally {
      // The checkpoint runs only after the transaction ends, so the delete is flushed from the WAL
      // into the main file. `VACUUM` is skipped while an outer transaction is still open, because
      // SQLite refuses to vacuum inside a transaction.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredAutoMigrationSpecs(): Set<Class<out Any>> {
    val _autoSpecsSet: MutableSet<Class<out Any>> = HashSet<Class<out Any>>()
    return _autoSpecsSet
  }

  protected override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(Database::class.java, StatDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun statDao(): Database = _statDao
}
