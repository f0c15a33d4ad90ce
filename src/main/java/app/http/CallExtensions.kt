package app.http

import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Runs the request when subscribed and emits its response; disposing cancels the call.
 */
fun OkHttpClient.executeAsSingle(request: Request): Single<Response> =
    Single.create { emitter ->
        val call = newCall(request)
        emitter.setCancellable { call.cancel() }
        try {
            emitter.onSuccess(call.execute())
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
