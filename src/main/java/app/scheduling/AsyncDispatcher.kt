package app.scheduling

/** BasePresenter's name for the stream that observeWith binds to a presenter's lifetime. */
typealias AsyncDispatcher<T> = app.observables.BufferedObservable<T>
