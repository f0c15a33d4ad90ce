package com.telvafen.myphone

import android.os.Handler
import android.os.Looper
import app.desktop.AppLog
import app.rx.RxSchedulers
import androidx.work.Data
import androidx.work.ListenableWorker
import com.telvafen.myphone.connection.TerminalConnectionException
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CountDownLatch

/**
 * Keeps the MyPhone session open while background work needs it: each [acquire] counts one user
 * of the session (the first one logs in) and each [release] gives it back (the last one logs
 * out). The counting itself runs on the main thread.
 */
interface MfConnectionControl {

    /** Counts one more user of the session; called on the main thread. */
    fun init(reason: String)

    /** Gives one use back; the last one closes the session. Called on the main thread. */
    fun release(reason: String)

    /**
     * Opens (or joins) the session for the work named [tag] and hands back the connection the
     * work runs through; every acquire is matched by [release].
     */
    fun acquire(tag: String): MfConnection {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            init(tag)
        } else {
            // The work's thread waits until the main thread has counted it in.
            val done = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                try {
                    init(tag)
                } finally {
                    done.countDown()
                }
            }
            done.await()
        }
        return MfConnection(tag)
    }

    fun release(connection: MfConnection, tag: String) {
        Handler(Looper.getMainLooper()).post { release(tag) }
    }

    /** Asks for the session to be looked at again (one Unit per request). */
    val changeRequests: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = CHANGE_REQUESTS

    companion object {
        private val CHANGE_REQUESTS = io.reactivex.rxjava3.subjects.PublishSubject.create<Unit>()
    }
}

/**
 * One work's hold on the session; [execute] runs the work and turns its outcome into the
 * worker's result.
 */
class MfConnection(val tag: String) {

    /**
     * Success when the work completes (with its Data as output when it gives one); a connection
     * that can not be made again fails the work, any other error asks WorkManager to retry.
     */
    fun execute(work: Maybe<*>, workString: String, attempt: Int): Single<ListenableWorker.Result> =
        // the work's steps start on the main thread (they check it), as its streams are set up there
        work.subscribeOn(RxSchedulers.main).map { value ->
            if (value is Data) ListenableWorker.Result.success(value) else ListenableWorker.Result.success()
        }
            .defaultIfEmpty(ListenableWorker.Result.success())
            .doOnSuccess { AppLog.i(TAG) { "$workString done, attempt $attempt" } }
            .onErrorReturn { e ->
                AppLog.w(TAG) { "$workString failed, attempt $attempt: $e" }
                if (e is TerminalConnectionException) ListenableWorker.Result.failure()
                else ListenableWorker.Result.retry()
            }

    companion object {
        private val TAG = "MyPhone." + MfConnection::class.java.simpleName
    }
}
