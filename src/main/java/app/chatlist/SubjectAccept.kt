package app.chatlist

/** Pushes a value into a subject, as relays take it (accept is onNext); a null value is dropped. */
internal fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.accept(value: T?) {
    if (value != null) onNext(value)
}
