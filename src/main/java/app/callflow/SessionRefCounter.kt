/*
 * Reference-counts users of the session. The first init sets up three subscriptions: one on
 * distinct profile changes, one on pending items combined with profiles, and one on controller
 * messages combined with profiles. The last matching release disposes them and logs the controller
 * out. Each init and release is recorded in a history of at most ten entries, which is reported if
 * releases outnumber inits.
 */
package app.callflow

import app.reactive.completable.MappedCompletable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.dispatch.reportAssertion
import app.logging.MainThreadCheck.Companion.isMainThread
import app.rx.filterPresent
import app.shared.Combiner
import app.shared.observeProfileChanges
import app.telephony.lifecycle.RefCounter
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.CompletableSource

class SessionRefCounter(
    val profileRegistry: ProfileRegistry,
    val controller: MyPhoneController,
    val tokenUpdater: PushTokenScheduler,
    val log: Logger,
    val asserts: Asserts
): RefCounter {

    val subscriptions = CompositeDisposable()
    val pendingSink = PublishSubject.create<Any>()
    var refCount = 0
    val recentCalls = ArrayDeque<String>(10)

    override fun init() {
        init("")
    }

    override fun init(reason: String) {
        // Off the main thread an assertion is reported, but the method goes on and still changes
        // the count.
        if (!isMainThread()) {
            reportAssertion("not the `main` thread", asserts, TAG, "init() must be called on the main thread")
        }
        val prevRefCount = refCount
        refCount++
        recordCallHistoryItem("init [$prevRefCount] by $reason")
        // Only the step from 0 to 1 subscribes; nested inits just count. clear() first disposes
        // anything left over before the new subscriptions are added.
        if (prevRefCount == 0) {
            controller.logger.info(CONTROLLER_TAG) { "init" }
            subscriptions.clear()
            // filterPresent drops empty profile values, and concatMapCompletable runs one
            // completable per distinct profile at a time, in order.
            subscriptions.add(profileRegistry.observeProfileChanges().distinctUntilChanged(SessionMappers.TO_PROFILE).filterPresent().concatMapCompletable(SessionCallbacks(this, 0) as Function<Any, CompletableSource>).subscribe())

            val profiles = profileRegistry.profileStream
            subscriptions.add(MappedCompletable(Combiner.combineLatest(pendingSink, profiles), SessionCallbacks(this, 1), 1).subscribe())

            subscriptions.add(Combiner.combineLatest(controller.messagesSubject, profiles).subscribe(SessionConsumers(this, 0), RxSchedulers.ON_ERROR_MISSING, RxSchedulers.EMPTY_ACTION))
        }
    }

    override fun release() {
        release("")
    }

    override fun release(reason: String) {
        if (!isMainThread()) {
            reportAssertion("not the `main` thread", asserts, TAG, "release() must be called on the main thread")
        }
        val newRefCount = refCount - 1
        refCount = newRefCount
        // Records the count after decrementing, while init records it before incrementing: init,
        // init, release, release logs [0], [1], [1], [0].
        recordCallHistoryItem("release [$newRefCount] by $reason")
        if (newRefCount == 0) {
            subscriptions.clear()
            controller.logout()
            controller.logger.info(CONTROLLER_TAG) { "release" }
        } else if (newRefCount < 0) {
            // The count stays negative, so a following init raises it without passing through the
            // 0 to 1 setup.
            asserts.assertFail(TAG, "init/release mismatch [$newRefCount]\nLast 10 calls: $recentCalls")
        }
    }

    // Keeps the last 10 init/release calls for the mismatch report.
    private fun recordCallHistoryItem(text: String) {
        // Drops the oldest entry once ten are held, so the deque never grows beyond ten.
        if (recentCalls.size >= 10) {
            recentCalls.removeFirst()
        }
        recentCalls.addLast(text)
        log.info(TAG) { text }
    }

    companion object {
        @JvmField
        val TAG = SessionRefCounterTag.TAG
    }
}
