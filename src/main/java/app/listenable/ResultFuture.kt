package app.listenable

/** A result that arrives later: Guava's ListenableFuture. */
typealias ResultFuture = com.google.common.util.concurrent.ListenableFuture<Any?>
