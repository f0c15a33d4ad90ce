package app.reactive.source

/** A value given once a completable ends, from a supplier or a fixed value (D7.x_2, e.g. kind 0). */
typealias ResponseMapping = D7.x_2
