package subjects

/** A relay of clicked result rows: each accepted row goes to the current observers only. */
typealias ResultSubject<T> = EventRelay<T>
