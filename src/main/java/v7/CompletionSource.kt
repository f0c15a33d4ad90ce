package v7

/** The body of a Completable under this code's short name: signals through the emitter it gets. */
interface CompletionSource {
    fun resetState(resetState: io.reactivex.rxjava3.core.CompletableEmitter)
}
