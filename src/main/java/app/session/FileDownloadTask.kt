/*
 * Builds the observable for one file download when asked. It logs the start and builds a GET
 * request with the trimmed session id header. It then runs the request through Observable.using:
 * TaskSupplier kind 5 creates the resource, RequestEnqueuer.FIRST_KIND turns it into emissions,
 * and ActionHandler 28 disposes of it.
 */
package app.session

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Observable
import app.tasks.ActionHandler as ReferenceAction
import app.desktop.LogLevel
import app.notifications.TaskSupplier as DownloadCallable
import app.completion.RequestEnqueuer
import app.net.ServerUrl
import okhttp3.Request
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

class FileDownloadTask(
    val owner: DownloadClient,
    val sessionId: String,
    val url: ServerUrl,
    val output: File,
    val listener: Scheduler?
) : Supplier<Any> {

    override fun get(): Any {
        val log = owner.log
        if (log.minLevel <= LogLevel.Verbose) {
            log.writer.write(LogLevel.Verbose, DownloadClient.TAG, "initializing file download, url=$url")
        }
        // header() checks the name and the value; the trimmed session id is what gets sent.
        val request = Request.Builder()
            .url(url.httpUrl)
            .header("MyPhoneSession", sessionId.trim())
            .get()
            .build()
        val client = owner.currentClient()
        // Shared by the creating task and the cleanup action, so the cleanup can reach the call
        // the task stored.
        val callReference = AtomicReference<Any>()
        val task = DownloadCallable(client, request, callReference, output, 5)
        val source = Observable.using(task as Supplier<Any>, RequestEnqueuer.FIRST_KIND as Function<Any, ObservableSource<Any>>, ReferenceAction(28, callReference))
        Objects.requireNonNull(TimeUnit.MILLISECONDS, "unit is null")
        // Subscribes and emits on the same scheduler. A null listener fails here with
        // NullPointerException.
        return source.subscribeOn(listener!!).observeOn(listener)
    }
}
