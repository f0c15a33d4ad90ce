/*
 * Runs an HTTP download and writes the response body to a file, reporting progress through a
 * BehaviorSubject of TransferProgress. onResponse wraps the body in ApiCall and publishes it
 * through the shared AtomicReference. It then streams the body to the file, and each read through
 * ProgressSource calls the installed callback, which emits the running byte count. Once the body
 * has been written, a last event with true as its third argument is emitted, and the subject
 * completes. Failures reported through onError end the subject with that error.
 */
package app.completion

import io.reactivex.rxjava3.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import app.dialog.ChangeListener
import app.session.TransferProgress
import okhttp3.Response
import okio.buffer
import okio.sink
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicReference

class FileDownload(
    database: OkHttpClient,
    worker: Request,
    private val responseRef: AtomicReference<ApiCall>,
    private val outputFile: File,
) : ChangeListener(database, worker, "downloadRequest"), app.platform.Releasable {
    private val subject: BehaviorSubject<TransferProgress> = BehaviorSubject.create()

    /** An HTTP request compiles no database statement. */
    override fun createQuery(): String = throw UnsupportedOperationException("not a database statement")

    fun getSubject(): BehaviorSubject<TransferProgress> = subject

    override fun onError(e: Throwable) {
        subject.onError(e)
    }

    override fun onResponse(response: Response) {
        val body = response.body ?: throw RuntimeException("response body is missing")
        val responseBody = ApiCall(body)

        // Publishing the wrapped body lets whoever holds the reference set its cancelled flag,
        // which makes the next read throw an IOException.
        responseRef.set(responseBody)

        val output = outputFile
        // The first event carries zero bytes and the declared length, which OkHttp reports as -1
        // when the server sends none.
        subject.onNext(TransferProgress(0, responseBody.contentLength, false))

        // The callback must be set before source() is first read, or the reads would only reach
        // the no-op default.
        responseBody.onProgress = object : Function0<Unit> {
            override fun invoke() {
                subject.onNext(TransferProgress(responseBody.bytesRead, responseBody.contentLength, false))
            }
        }

        // Opening with append false truncates any earlier file, and use closes the sink even if
        // writeAll throws; such an exception propagates out of onResponse.
        FileOutputStream(output, false).sink().buffer().use { sink ->
            sink.writeAll(responseBody.source())
            sink.flush()
        }

        subject.onNext(TransferProgress(responseBody.bytesRead, responseBody.contentLength, true))
        subject.onComplete()
    }

    /** Gives the request back once its result was used: the download ends if still running. */
    override fun release() = finish()
}
