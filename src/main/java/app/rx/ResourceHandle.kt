package app.rx

/** The handle of a running subscription (RxJava's Disposable). */
typealias ResourceHandle = io.reactivex.rxjava3.disposables.Disposable
