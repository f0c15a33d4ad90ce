package app.concurrency

/** An RxJava mapper from any value, as the call history loader and its presence mapper take it. */
typealias Function = io.reactivex.rxjava3.functions.Function<Any, Any>

/** A step run when a stream completes (RxJava's Action), e.g. the call history refresh. */
typealias Task = io.reactivex.rxjava3.functions.Action
