/*
 * Holds the log tag and the journal, shared-memory and write-ahead suffixes of SQLite files that
 * sit beside a database file.
 */
package app.upload

import androidx.work.Logger

abstract class DatabasePathHelper {

    companion object {

        @JvmField
        val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

        @JvmField
        val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
    }
}
