package app.handlers

import java.util.concurrent.CountDownLatch

/** A one-shot gate: closed until [finish], after which [await] returns at once. */
class Latch {
    private val latch = CountDownLatch(1)

    fun finish() {
        latch.countDown()
    }

    fun await() {
        latch.await()
    }
}
