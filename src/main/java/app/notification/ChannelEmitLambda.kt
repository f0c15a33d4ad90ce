package app.notification

import kotlinx.coroutines.flow.FlowCollector

// Suspending action that hands every received value on to this collector.
internal fun <T> FlowCollector<T>.forwardingAction(): suspend (T) -> Unit = { value ->
    emit(value)
}
