package app.streams

import io.reactivex.rxjava3.core.ObservableSource

/** Any stream of values that a holder keeps and a dispatcher switches to. */
typealias SourceStream = ObservableSource<*>
