// Stand-in for the work library's settable future (androidx.work.impl.utils.futures.SettableFuture;
// AndroidX work, served only from Google's repository), done with Guava's.
package concurrency

import com.google.common.util.concurrent.SettableFuture

class SettableResult {
    private val future: SettableFuture<Any?> = SettableFuture.create()

    fun set(value: Any?): Boolean = future.set(value)

    fun setException(t: Throwable): Boolean = future.setException(t)

    fun get(): Any? = future.get()
}
