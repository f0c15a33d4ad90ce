package viewmodel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.util.concurrent.atomic.AtomicReference

/**
 * A transfer of one call to [target] that waits for the call to end: the SIP call ends once the
 * transfer went through (CallListener.ended runs [execute]); a failed TRANSFER request ends it with
 * [onError]. The state moves once from PENDING to COMPLETED or FAILED; [result] tells the outcome.
 */
class TransferOperation(val target: String?) {

    val state = AtomicReference(PENDING)

    private val subject = CompletableSubject.create()

    val result: Completable = subject.hide()

    fun execute() {
        if (state.compareAndSet(PENDING, COMPLETED)) {
            subject.onComplete()
        }
    }

    fun onError(error: Throwable) {
        if (state.compareAndSet(PENDING, FAILED)) {
            subject.onError(error)
        }
    }

    companion object {
        const val PENDING = 0
        const val COMPLETED = 1
        const val FAILED = 2
    }
}
