package app.util

import app.completion.ApiCallFlow
import app.completion.UnitSupplier
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The bytes read so far by the flow's call, sent each time the call reports progress; closing the
 * flow puts the call's progress callback back to the no-op one.
 */
fun ApiCallFlow.create(): Flow<Long> = callbackFlow {
    val download = call
    download.onProgress = { trySend(download.bytesRead) }
    awaitClose { download.onProgress = UnitSupplier }
}
