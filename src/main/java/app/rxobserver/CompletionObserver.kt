package app.rxobserver

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/** The observer of a value-less stream: its subscription, then completion or failure. */
interface CompletionObserver : SourceObserver {
    fun complete()
    fun onError(throwable: Throwable)

    companion object {
        /** A CompletionObserver that passes everything on to RxJava's [observer]. */
        @JvmStatic
        fun of(observer: CompletableObserver): CompletionObserver = object : CompletionObserver {
            override fun onSubscribe(disposable: Disposable) = observer.onSubscribe(disposable)
            override fun complete() = observer.onComplete()
            override fun onError(throwable: Throwable) = observer.onError(throwable)
        }
    }
}
