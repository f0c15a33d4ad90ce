/*
 * Returns a RoomSQLiteQuery set to the given SQL and argument count. It reuses a pooled instance
 * when one is large enough and otherwise creates a new one.
 */
@file:JvmName("SqlStatementPoolKt")

package app.util

import androidx.room.RoomSQLiteQuery

internal fun obtainQuery(requiredSize: Int, query: String): RoomSQLiteQuery {
    synchronized(RoomSQLiteQuery.sQueryPool) {
        // ceilingEntry takes the smallest pooled capacity not below requiredSize, so a pool
        // holding 2 and 4 serves size 3 with 4. The entry is removed so no other caller gets it.
        val ceilingEntry = RoomSQLiteQuery.sQueryPool.ceilingEntry(requiredSize)
        if (ceilingEntry != null) {
            RoomSQLiteQuery.sQueryPool.remove(ceilingEntry.key)

            val pooledStmt = ceilingEntry.value
            pooledStmt.mQuery = query
            pooledStmt.mArgCount = requiredSize

            return pooledStmt
        }
    }

    val stmt = RoomSQLiteQuery(requiredSize)
    stmt.mQuery = query
    stmt.mArgCount = requiredSize
    return stmt
}
