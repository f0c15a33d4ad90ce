@file:JvmName("SqlStatementPoolKt")

package app.util

internal fun obtainQuery(requiredSize: Int, query: String): x2.v_2 {
    synchronized(x2.v_2.c0) {
        // Takes the smallest pooled statement with key at least requiredSize and removes it, so no
        // other caller gets it.
        val ceilingEntry = x2.v_2.c0.ceilingEntry(requiredSize)
        if (ceilingEntry != null) {
            x2.v_2.c0.remove(ceilingEntry.key)

            val pooledStmt = ceilingEntry.value
            pooledStmt.V = query
            pooledStmt.b0 = requiredSize

            return pooledStmt
        }
    }

    val stmt = x2.v_2(requiredSize)
    stmt.V = query
    stmt.b0 = requiredSize
    return stmt
}
