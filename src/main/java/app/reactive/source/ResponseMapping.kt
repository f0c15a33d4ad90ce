package app.reactive.source

import app.reactive.single.ValueSingle

/** A value given once a completable ends, from a supplier or a fixed value (ValueSingle, e.g. kind 0). */
typealias ResponseMapping = ValueSingle
