package app.pairs

/** The two-value tuple under the name the forwarding callbacks read it by: Kotlin's own Pair. */
typealias Pair2<A, B> = Pair<A, B>
