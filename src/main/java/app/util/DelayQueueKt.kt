@file:JvmName("DelayQueueKt")

package app.util

import java.util.concurrent.TimeUnit

// Returns the head node after an idle wait, the first expired node, or null when the caller should look again.
@Throws(InterruptedException::class)
internal fun pollExpiredEntry(): i9.d_2? {
    val next = i9.d_2.l!!.f
    if (next == null) {
        val start = System.nanoTime()
        i9.d_2.i_2.await(i9.d_2.j, TimeUnit.MILLISECONDS)
        // Returns the head only if the queue stayed empty and at least k nanoseconds passed;
        // otherwise null.
        return if (i9.d_2.l!!.f == null && System.nanoTime() - start >= i9.d_2.k) {
            i9.d_2.l
        } else {
            null
        }
    }

    val now = System.nanoTime()
    val queueItemNanos: Long = next.g

    val remainingNanos = (queueItemNanos - now)
    if (remainingNanos > 0) {
        i9.d_2.i_2.await(remainingNanos, TimeUnit.NANOSECONDS)
        return null
    }

    // Unlinks the expired node from the head and clears its link to the rest of the queue.
    i9.d_2.l!!.f = next.f
    next.f = null
    return next
}
