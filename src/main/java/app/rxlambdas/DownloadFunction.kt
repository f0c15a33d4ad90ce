package app.rxlambdas

import app.desktop.LogLevel
import app.notifications.DownloadRequest
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.DownloadWorker
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * Runs a download of a worker, by kind; kind 7 fetches the requested file into [localPath]
 * (progress is not reported) and completes empty once the file is there.
 */
class DownloadFunction(
    private val worker: DownloadWorker,
    private val link: String,
    private val localPath: String,
    private val logger: Logger,
    private val kind: Int
) : Function<Any, MaybeSource<Any>> {

    override fun apply(value: Any): MaybeSource<Any> = when (kind) {
        7 -> {
            val request = value as DownloadRequest
            if (logger.level <= LogLevel.Debug) {
                logger.sink.log(LogLevel.Debug, DownloadWorker.TAG, "download $link to $localPath")
            }
            request.client.download(request.url, File(localPath), request.sessionId, worker.schedulers.io())
                .ignoreElements()
                .toMaybe()
        }
        else -> throw IllegalArgumentException("unknown download function $kind")
    }
}
