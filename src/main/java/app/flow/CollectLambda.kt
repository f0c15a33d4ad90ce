package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Coroutine body that collects [source] into [collector]. */
fun collectLambda(
    source: Flow<Any?>,
    collector: E8.P_2,
): suspend CoroutineScope.() -> Unit = {
    source.collect(collector)
}
