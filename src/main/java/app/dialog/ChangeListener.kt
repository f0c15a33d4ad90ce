package app.dialog

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.callflow.observeWith
import app.http2.TaskState
import okhttp3.OkHttpClient
import okhttp3.Response
import app.observables.BufferedObservable
import okhttp3.Request
import app.transport.RequestWorker
import app.voicemail.EnqueueTask
import com.telvafen.util.asserts.Asserts
import dagger.hilt.android.ViewModelLifecycle
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared base whose three fields are filled differently by each constructor:
 * a queued HTTP request, a presenter bound to a view model lifecycle, or a reusable database statement.
 */
abstract class ChangeListener {
    /**
     * Each field's runtime type depends on which constructor ran, and members cast it blindly, so
     * a member meant for another constructor throws ClassCastException.
     */
    val source: Any
    val delegate: Any
    val state: Any

    constructor(httpClient: OkHttpClient, request: Request, name: String) {
        source = name
        delegate = RequestWorker(httpClient, request)
        // Starts NotStarted; enqueue and cancel move it only through atomic swaps, so racing
        // callers see one consistent state.
        state = AtomicReference(TaskState.NotStarted)
    }

    /** A queued HTTP request under the request name CompleteRequestHandler is built with. */
    constructor(client: OkHttpClient, request: app.lifecycle.HttpRequestHolder, name: String) :
        this(client, request.request, name)

    constructor(asserts: Asserts, lifecycle: ViewModelLifecycle) {
        source = asserts
        delegate = lazy(NameProvider(1, this))
        state = CompositeDisposable()
        lifecycle.addOnClearedListener(ClearedListener(this))
    }

    constructor(database: RoomDatabase) {
        source = database
        state = AtomicBoolean(false)
        // The cached statement is compiled on first demand, by the first acquire that wins the
        // flag.
        delegate = lazy { createNewStatement() }
    }

    fun <T : Any> Observable<T>.observe(
        backpressure: BackpressureStrategy = BackpressureStrategy.BUFFER
    ): BufferedObservable<T> {
        return observeWith(source as Asserts, state as CompositeDisposable, backpressure)
    }

    /** Hands out the cached statement when it is free, otherwise compiles a new one. */
    fun acquire(): SupportSQLiteStatement {
        (source as RoomDatabase).assertNotMainThread()
        // The flag lets one caller hold the cached statement at a time; concurrent callers get a
        // freshly compiled statement instead.
        if ((state as AtomicBoolean).compareAndSet(false, true)) {
            return (delegate as Lazy<*>).value as SupportSQLiteStatement
        }
        return createNewStatement()
    }

    fun createNewStatement(): SupportSQLiteStatement {
        val query = createQuery()
        return (source as RoomDatabase).compileStatement(query)
    }

    open fun createQuery(): String = throw UnsupportedOperationException("not a database statement")

    fun cancel() {
        @Suppress("UNCHECKED_CAST")
        val reference = state as AtomicReference<TaskState>
        // Only the call that moves the state to Finished cancels the worker; later calls do
        // nothing.
        if (reference.getAndSet(TaskState.Finished) != TaskState.Finished) {
            (delegate as RequestWorker).cancel()
        }
    }

    val sqlText: String get() = (delegate as Lazy<*>).value as String

    /** A presenter's log tag ("VoipClient." + its class name), from the second constructor's name provider. */
    val logTag: String get() = (delegate as Lazy<*>).value as String

    /** The log tag, in the call form the chat presenters' callbacks use. */
    fun tag(): String = logTag

    /** The log tag, under the other call form the chat presenters' callbacks use. */
    fun logTag(): String = logTag

    fun clearDisposables() {
        (state as CompositeDisposable).clear()
    }

    open fun onError(error: Throwable) = onFailure(error)

    @Throws(IOException::class)
    open fun onResponse(response: Response) = onResult(app.remote.RequestResult(response))

    /** A failed request (what onError hands on, unless a subclass handles onError itself). */
    open fun onFailure(error: Throwable) {
    }

    /** A request's response (what onResponse hands on, unless a subclass handles onResponse itself). */
    open fun onResult(result: app.remote.RequestResult) {
    }

    fun release(statement: SupportSQLiteStatement) {
        // Identity check: only the cached statement frees the flag, and extra statements from
        // createNewStatement are not tracked.
        if (statement === (delegate as Lazy<*>).value) {
            (state as AtomicBoolean).set(false)
        }
    }

    /** Ends the request when its result is no longer wanted (the disposer of the request's stream). */
    fun finish() = cancel()

    fun enqueue() {
        @Suppress("UNCHECKED_CAST")
        val reference = state as AtomicReference<TaskState>
        // Retries while still NotStarted; once Enqueued or Finished, for example after cancel, it
        // returns without enqueuing.
        do {
            if (reference.compareAndSet(TaskState.NotStarted, TaskState.Enqueued)) {
                (delegate as RequestWorker).enqueue(EnqueueTask(18, this))
                return
            }
        } while (reference.get() == TaskState.NotStarted)
    }

    companion object {
        /** [source] kept for as long as [presenter] lives (its observe, in the call form used from outside the class). */
        @JvmStatic
        fun <T : Any> subscribeIn(presenter: ChangeListener, source: Observable<T>): BufferedObservable<T> =
            with(presenter) { source.observe() }
    }

    /** The value the state field holds now (the one a reference holds, else the field itself). */
    fun currentValue(): Any? = (state as? AtomicReference<*>)?.get() ?: state
}
