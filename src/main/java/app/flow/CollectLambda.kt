package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Coroutine body that collects [source] into [collector]. */
fun collectLambda(
    source: Flow<Any?>,
    collector: FlowCollector<Any?>,
): suspend CoroutineScope.() -> Unit = {
    source.collect(collector)
}
