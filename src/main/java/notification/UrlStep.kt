package notification

import android.net.Uri
import app.net.ServerUrl
import app.notifications.NotificationDataProviderImpl
import app.notifications.Preview
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.Request
import java.io.File
import java.util.Optional

/**
 * The steps of a notification attachment fetch over the profile's server URLs, picked by kind:
 * 2 runs the per-URL preparations one after another and keeps the first that succeeds (a failed
 * URL is skipped; all failing ends in the last error), 1 downloads that URL into its file and gives
 * the attachment (file URI and MIME type), or empty when the server sent no body.
 */
class UrlStep(val provider: NotificationDataProviderImpl, val kind: Int) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        2 -> {
            val steps = value as List<*>
            var lastError: Throwable = NoSuchElementException("no attachment url succeeded")
            Observable.fromIterable(steps as List<Any>)
                .concatMapMaybe { step ->
                    Single.wrap(step as SingleSource<Any>).toMaybe()
                        .onErrorResumeNext { error: Throwable -> lastError = error; Maybe.empty() }
                }
                .firstElement()
                .switchIfEmpty(Single.defer { Single.error(lastError) })
        }
        1 -> Single.fromCallable {
            val (url, file) = value as Pair<*, *>
            download(url as ServerUrl, file as File)
        }
        else -> throw IllegalArgumentException("unknown url step kind $kind")
    }

    private fun download(url: ServerUrl, file: File): Any {
        val request = Request.Builder().url(url.httpUrl).build()
        provider.okHttpClient.client().newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw java.io.IOException("HTTP " + response.code + " for " + url)
            }
            val body = response.body ?: return Optional.empty<Preview>()
            val mimeType = body.contentType()?.let { it.type + "/" + it.subtype } ?: "application/octet-stream"
            file.outputStream().use { out -> body.byteStream().copyTo(out) }
            return Optional.of(Preview(Uri.fromFile(file), mimeType))
        }
    }
}
