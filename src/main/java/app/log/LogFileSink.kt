/*
 * Queues log lines for writing off the caller's thread once the sink is started. Messages go into
 * logQueue and start requests into startSignal. init merges both into one subscription delivered
 * on SchedulerProvider.single2, where each item passes through dispatcher objects that are given
 * this sink. setEnabled flips the started flag, and log drops lines while it is false.
 */
package app.log

import app.reactive.completable.ChainedCompletable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import app.desktop.LogLevel
import app.flow2.Dispatcher
import app.logging.MainThreadCheck
import app.notifications.NoOpCompletionAction
import app.tasks.CallbackDispatcher
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.FileHandler
import kotlin.jvm.internal.Ref

class LogFileSink(
    val context: Context,
    val storage: LogStorage,
    val logcatSink: LogcatSink,
    val asserts: Asserts,
    schedulerProvider: SchedulerProvider
) : LogSink {
    var fileHandler: FileHandler? = null

    /** Where the sink's own failures go (logcat), since they can't go to the file. */
    val fallbackLog: LogcatSink get() = logcatSink
    private val started = AtomicBoolean(false)
    private val startSignal = PublishSubject.create<Unit>()
    private val logQueue = PublishSubject.create<String>()

    /**
     * Subscribed in the constructor, so the subjects have a listener before any line is emitted; a
     * PublishSubject keeps nothing for late subscribers.
     */
    init {
        val source = startSignal.serialize()
            .observeOn(SchedulerProvider.single2)
            .map(Dispatcher(16, this))

        // Start signals and queued messages are merged into one subscription
        val disposable = ChainedCompletable(
            (Observable.merge(logQueue.serialize(), source)
                    .observeOn(SchedulerProvider.single2)).doOnNext(CallbackDispatcher(this, 11, Ref.IntRef()))
                .ignoreElements(),
            1,
            NoOpCompletionAction(5)
        ).subscribe() as io.reactivex.rxjava3.disposables.Disposable
        // Throws IllegalArgumentException from the constructor if the chain has already finished
        // during subscribe.
        require(!disposable.isDisposed)
    }

    override fun isEnabled(): Boolean = started.get()
    override fun isTraceEnabled(): Boolean = true

    override fun log(level: LogLevel, tag: String, message: String) {
        if (!started.get()) return
        logQueue.onNext(message)
    }

    fun setEnabled(enabled: Boolean) {
        if (!MainThreadCheck.isMainThread()) {
            asserts.reportAssertion(AssertionError("not the `main` thread"), TAG, "")
        }
        // The start signal goes out only when started changes from false to true, and before the
        // flag is set, so enabling again sends no second signal.
        if (!started.get() && enabled) {
            startSignal.onNext(Unit)
        }
        started.set(enabled)
    }

    companion object {
        val TAG = "SipApp." + "FileSink"
    }
}
