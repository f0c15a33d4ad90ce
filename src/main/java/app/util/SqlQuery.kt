package app.util

/**
 * Room's query acquisition (RoomSQLiteQuery.acquire) under the name the WorkManager preference
 * queries call it by: a pooled query for [argCount] arguments, set to [sql] (see obtainQuery).
 */
object SqlQuery {
    @JvmStatic
    fun acquire(argCount: Int, sql: String): androidx.room.RoomSQLiteQuery = obtainQuery(argCount, sql)
}
