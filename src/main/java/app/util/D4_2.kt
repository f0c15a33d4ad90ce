package app.util

/**
 * The code's short name for Room's query acquisition (RoomSQLiteQuery.acquire): a takes a pooled
 * query for [argCount] arguments, set to [sql] (see obtainQuery).
 */
object D4_2 {
    @JvmStatic
    fun a(argCount: Int, sql: String): androidx.room.RoomSQLiteQuery = obtainQuery(argCount, sql)
}
