package cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.SparseArray
import database.DbProvider
import java.io.IOException

/**
 * Stand-in for Media3's database index storage (CachedContentIndex.DatabaseStorage, not served
 * here): the cache index in one table per cache uid of [dbProvider]'s database; changes wait in
 * [pendingUpdates] (a null entry is a removal) until stored.
 */
class DatabaseIndexStorage : IndexStorage {
    @JvmField
    var dbProvider: DbProvider? = null

    @JvmField
    var pendingUpdates: SparseArray<CacheEntry> = SparseArray()

    private var tableName: String? = null

    private fun provider(): DbProvider = checkNotNull(dbProvider) { "no database" }

    private fun table(): String = checkNotNull(tableName) { "not initialized" }

    override fun initialize(uid: Long) {
        tableName = "ExoPlayerCacheIndex" + java.lang.Long.toHexString(uid)
    }

    /**
     * Media3 tests existence through the version recorded for this uid in its version table; this
     * stub only looks for the table itself in sqlite_master.
     */
    override fun exists(): Boolean =
        provider().readableDatabase.rawQuery(
            "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
            arrayOf(table())
        ).use { it.moveToFirst() }

    override fun delete() {
        provider().writableDatabase.execSQL("DROP TABLE IF EXISTS " + table())
    }

    override fun load(content: HashMap<String, CacheEntry>, idToKey: SparseArray<String>) {
        try {
            provider().readableDatabase.query(table(), arrayOf("id", "key", "metadata"), null, null, null, null, null)
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        val entry = CacheEntry(cursor.getInt(0), cursor.getString(1), ContentMetadata.fromBytes(cursor.getBlob(2)))
                        content[entry.key] = entry
                        idToKey.put(entry.id, entry.key)
                    }
                }
        } catch (e: android.database.SQLException) {
            content.clear()
            idToKey.clear()
            throw IOException(e)
        }
    }

    /**
     * Media3 wraps an SQLException from either store method in an IOException
     * (DatabaseIOException); in this stub it propagates unwrapped.
     */
    override fun storeFully(content: HashMap<String, CacheEntry>) {
        val db = provider().writableDatabase
        db.beginTransaction()
        try {
            db.execSQL("DROP TABLE IF EXISTS " + table())
            db.execSQL("CREATE TABLE " + table() + " (id INTEGER PRIMARY KEY NOT NULL, key TEXT NOT NULL, metadata BLOB NOT NULL)")
            for (entry in content.values) {
                write(db, entry)
            }
            db.setTransactionSuccessful()
            pendingUpdates.clear()
        } finally {
            db.endTransaction()
        }
    }

    override fun storeIncremental(content: HashMap<String, CacheEntry>) {
        if (pendingUpdates.size() == 0) return
        val db = provider().writableDatabase
        db.beginTransaction()
        try {
            for (i in 0 until pendingUpdates.size()) {
                val entry = pendingUpdates.valueAt(i)
                if (entry == null) {
                    db.delete(table(), "id = ?", arrayOf(pendingUpdates.keyAt(i).toString()))
                } else {
                    write(db, entry)
                }
            }
            db.setTransactionSuccessful()
            pendingUpdates.clear()
        } finally {
            db.endTransaction()
        }
    }

    override fun onUpdate(entry: CacheEntry) {
        pendingUpdates.put(entry.id, entry)
    }

    override fun onRemove(entry: CacheEntry, neverStored: Boolean) {
        if (neverStored) {
            pendingUpdates.delete(entry.id)
        } else {
            pendingUpdates.put(entry.id, null)
        }
    }

    private fun write(db: SQLiteDatabase, entry: CacheEntry) {
        val values = ContentValues()
        values.put("id", entry.id)
        values.put("key", entry.key)
        values.put("metadata", entry.metadata.toBytes())
        db.replaceOrThrow(table(), null, values)
    }
}
