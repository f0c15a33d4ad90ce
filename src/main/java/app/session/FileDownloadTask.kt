package app.session

import io.reactivex.rxjava3.core.Scheduler
import H7.G0_2
import actions.ReferenceAction
import app.desktop.LogLevel
import download.DownloadCallable
import functions.DownloadFunctions
import app.net.ServerUrl
import r.Q_2
import app.shared.T5_2
import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class FileDownloadTask(
    val owner: DownloadClient,
    val sessionId: String,
    val url: ServerUrl,
    val output: File,
    val listener: Scheduler?
) : y7.l_2<Any> {

    override fun get(): Any {
        val log = owner.log
        if (log.minLevel <= LogLevel.Verbose) {
            log.writer.write(LogLevel.Verbose, DownloadClient.TAG, "initializing file download, url=$url")
        }
        val tags = LinkedHashMap<Class<*>, Any>()

        // The header list alternates name and value: "MyPhoneSession", then the session id.
        val args: MutableList<String> = ArrayList(20)
        T5_2.a("MyPhoneSession")
        T5_2.b(sessionId, "MyPhoneSession")
        args.add("MyPhoneSession")
        // The untrimmed id is passed to the checks above, but the trimmed id is what gets sent.
        args.add(sessionId.trim())
        val request = Q_2(
            url.httpUrl,
            "GET",
            V8.n_2(args.toTypedArray()),
            null,
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        )
        val client = owner.currentClient()
        // Shared between the callable and the ReferenceAction, so the action can reach the call
        // the callable stores there.
        val callReference = AtomicReference<Any>()
        val task = DownloadCallable(client, request, callReference, output, 5)
        val source = G0_2(task, DownloadFunctions.RESULT_SOURCE, ReferenceAction(28, callReference))
        Objects.requireNonNull(TimeUnit.MILLISECONDS, "unit is null")
        return H7.c_2(source, listener, 2).G(listener)
    }
}
