// Stand-in for CameraX's deferrable surface (androidx.camera.core.impl.DeferrableSurface, AndroidX,
// served only from Google's repository) under the name the code gives it in this package: its
// termination future, use count and the live/total counts it logs. Only the calls the code makes are here.
package app.dispatch

import android.util.Log
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

open class ApiClient {
    val lock = Any()
    var closed: Boolean = false
    var useCount: Int = 0
    val terminationFuture: Future<Any?> = CompletableFuture()

    fun logCounts(active: Int, total: Int, message: String) {
        Log.d("DeferrableSurface", "$message[active=$active, total=$total]")
    }

    companion object {
        @JvmField
        val activeCount = AtomicInteger()

        @JvmField
        val totalCount = AtomicInteger()
    }
}
