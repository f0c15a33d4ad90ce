package app.relay

import reactive.observers.DisposableRef

/**
 * An observer that passes everything on unchanged: where the values go ([downstream], a
 * reactive.StreamObserver) and the handle of its own subscription upstream ([upstreamRef]).
 */
open class ForwardingState(@JvmField val downstream: Any?) {
    @JvmField
    val upstreamRef: DisposableRef = DisposableRef()
}
