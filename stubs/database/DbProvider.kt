package database

import android.database.sqlite.SQLiteDatabase

/**
 * Stand-in for Media3's database provider (androidx.media3.database.DatabaseProvider, not served
 * here): the database the cache index is kept in.
 */
interface DbProvider {
    val writableDatabase: SQLiteDatabase

    val readableDatabase: SQLiteDatabase
}
