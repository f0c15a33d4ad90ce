package connections

import java.util.concurrent.TimeUnit

/**
 * Stand-in for OkHttp's connection pool defaults (the values okhttp3.ConnectionPool() is made
 * with; the pool's own settings class is internal there): how many idle connections are kept and
 * for how long.
 */
data class PoolDefaults(
    @JvmField val maxIdleConnections: Int,
    @JvmField val keepAliveNanos: Long,
) {
    companion object {
        @JvmField
        val DEFAULT = PoolDefaults(5, TimeUnit.MINUTES.toNanos(5))
    }
}
