/*
 * Serves two unrelated roles that share the same fields. Built with a logger, it is a Function
 * that maps a FileInfo to an observable of its prepared temp file. In that role source holds the
 * logger, info the worker, elapsedBase maxFileSize, startRealtime fileSizeLimit and running the
 * timed flag. Built with a Clock, it is a media3 MediaClock whose position is elapsedBase plus the
 * time elapsed since startRealtime, scaled by playback speed while running. Each role's methods
 * cast the fields to their own types, so calling them on the other kind of instance throws
 * ClassCastException.
 */
package app.chat.upload

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.MediaClock
import app.desktop.LogLevel
import app.dialog.ContactFieldFactory.formatSize
import app.dispatch4.FileInfo
import app.dispatch4.OperatorFunctions
import app.rx.functions.Function
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

class TransferProgress : Function<FileInfo, Any>, MediaClock {
    private val source: Any
    private var info: Any
    var elapsedBase: Long = 0
    var startRealtime: Long = 0
    var running: Boolean = false

    constructor(logger: Logger, worker: FileUploadWorker, maxFileSize: Long, fileSizeLimit: Long, timed: Boolean) {
        source = logger
        info = worker
        elapsedBase = maxFileSize
        startRealtime = fileSizeLimit
        running = timed
    }

    constructor(clock: Clock) {
        source = clock
        info = PlaybackParameters.DEFAULT
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        // The position is frozen first, so time already run is counted at the old speed and not at
        // the new one.
        if (running) resetPosition(getPositionUs())
        this.info = playbackParameters
    }

    override fun apply(fileInfo: FileInfo): Any {
        val logger = source as Logger
        if (logger.level <= LogLevel.Verbose) logger.output.write(LogLevel.Verbose, FileUploadWorker.TAG3, "Got file info: \"" + fileInfo.name + "\", " + fileInfo.mimeType + ", size " + formatSize(fileInfo.size))

        val worker = this.info as FileUploadWorker
        // Arguments are reordered to match TempFileCreator's constructor: startRealtime carries
        // fileSizeLimit and elapsedBase carries maxFileSize.
        return Single.defer(TempFileCreator(startRealtime, elapsedBase, worker, fileInfo, running) as Supplier<SingleSource<Any>>)
            .toObservable().map(OperatorFunctions.mapFn).flatMap(OperatorFunctions.flattenFn)
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return info as PlaybackParameters
    }

    /**
     * When running, the realtime reference restarts so that only time after this call is added to
     * the new base.
     */
    fun resetPosition(positionUs: Long) {
        elapsedBase = positionUs
        if (running) {
            startRealtime = (source as Clock).elapsedRealtime()
        }
    }

    override fun getPositionUs(): Long {
        val result = elapsedBase
        if (running) {
            val delta = (source as Clock).elapsedRealtime() - startRealtime
            val parameters = info as PlaybackParameters
            // For example, with a base of 5,000,000 µs and 200 ms elapsed at speed 1, the position
            // is 5,200,000 µs; at speed 2 the playout-to-media conversion adds about 400,000 µs
            // instead.
            if (parameters.speed == 1.0f) return Util.msToUs(delta) + result
            return parameters.getMediaTimeUsForPlayoutTimeMs(delta) + result
        }
        return result
    }

    /**
     * Calling start again while running keeps the first reference time, so the position does not
     * jump.
     */
    fun start() {
        if (!running) {
            startRealtime = (source as Clock).elapsedRealtime()
            running = true
        }
    }
}
