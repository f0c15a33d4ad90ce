package app.counter

import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Counts work in flight (raw requests sent to the engine, pickup cancels waiting for their
 * answer); it is busy while the count is above zero, and counterStream reports each change of
 * that. Each increment is paired with one release.
 */
class Counter(
    val name: String,
    private val logger: Logger,
    private val asserts: Asserts,
) {
    private var count = 0

    /** Busy flag: true while anything is counted; new subscribers get the latest value. */
    val counterStream: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @Synchronized
    fun increment(reason: String?) {
        count++
        logger.v(name) { "increment reason=$reason, count=$count" }
        if (count == 1) {
            counterStream.onNext(true)
        }
    }

    @Synchronized
    fun decrement() {
        if (count == 0) {
            asserts.assertFail(name, "released more often than incremented")
            return
        }
        count--
        logger.v(name) { "release count=$count" }
        if (count == 0) {
            counterStream.onNext(false)
        }
    }

    companion object {
        @JvmStatic
        fun release(counter: Counter) = counter.decrement()
    }
}
