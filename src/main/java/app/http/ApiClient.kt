/*
 * Sends POST requests to a ServerUrl through one OkHttpClient, built once per ApiClient by
 * AuthMapper with the configured user agent and TAG, and returns the outcome as an RxJava Single.
 * The caller's RequestPayload decides whether the body is form-encoded or JSON, and the caller's
 * map supplies the headers.
 */
package app.http

import app.desktop.ResourceStrings
import app.mappers.ResponseMapper
import app.net.ServerUrl
import app.session.AuthMapper
import app.tasks.ActionHandler
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Single
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ApiClient(
    globalConstants: ResourceStrings,
    val logger: Logger,
) {
    companion object {
        val TAG = "ExampleApp.BaseOkHttpClient"
    }

    private val client: OkHttpClient = AuthMapper.createHttpClient(
        userAgent = globalConstants.userAgent,
        tag = TAG,
    )

    fun send(url: ServerUrl, body: RequestPayload, headers: Map<String, String>): Single<*> {
        // The when has no else branch, so RequestPayload must be a sealed type whose only cases
        // are FormPayload and JsonBody.
        val request = Request.Builder()
            .url(url.httpUrl)
            .post(
                when (body) {
                    is FormPayload -> FormBody.Builder().apply {
                        // Fields are added in iteration order, and an empty set of fields gives an
                        // empty form body.
                        body.fields.forEach { (key, value) ->
                            add(key, value)
                        }
                    }.build()
                    is JsonBody -> body.json.toRequestBody("application/json".toMediaType())
                }
            )
            .headers(headers.toHeaders())
            .build()

        // The response goes through ResponseMapper, and a failure is logged by ActionHandler
        // before reaching the subscriber.
        return client.executeAsSingle(request)
            .flatMap(ResponseMapper(2))
            .doOnError(ActionHandler(27, this))
    }
}
