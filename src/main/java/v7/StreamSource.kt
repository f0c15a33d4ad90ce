package v7

/** The body of an Observable under this code's short name: emits through the emitter it gets. */
interface StreamSource {
    fun subscribe(emitter: H7.StreamEmitter)
}
