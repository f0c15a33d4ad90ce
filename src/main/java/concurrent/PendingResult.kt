package concurrent

import com.google.common.util.concurrent.ListenableFuture

/** A result still being worked out (Guava's ListenableFuture, under this code's name). */
typealias PendingResult = ListenableFuture<*>
