package app.forwarding2

import app.audio.AudioPlayerControllerImpl
import app.audio.PlayItem
import app.dialog.DownloadRequest
import app.recording.RecordingDownloader
import app.recording.RecordingFunctions
import app.call.CallContainer
import app.car.TabbedHomeScreen
import app.desktop.LogLevel
import app.push.PushService
import app.shared.formatErrorMessage
import app.speeddial.SpeedDialWidgetUpdater
import com.telvafen.syronor.Logger
import storage.ui.StorageViewModel

/*
 * The names ForwardingCallbacks logs by: each owner's log tag (elem), the speed dial widget's
 * logger, and an error line given as tag, message and cause; and the other members it calls by
 * its own names.
 */

internal val PushService.Companion.elem: String get() = TAG

internal val AudioPlayerControllerImpl.Companion.elem: String get() = TAG

internal val TabbedHomeScreen.Companion.elem: String get() = TAG_CAR_SERVICE

internal val StorageViewModel.Companion.elem: String get() = TAG

internal val CallContainer.Companion.elem: String get() = TAG

internal val SpeedDialWidgetUpdater.Companion.elem: String get() = TAG

internal val SpeedDialWidgetUpdater.logger: Logger get() = log

/** Logs [message] with its [error] at error level under [tag]. */
internal fun Logger.error(tag: String, message: String, error: Throwable) {
    if (minLevel <= LogLevel.Error) {
        log(LogLevel.Error, tag, formatErrorMessage(error, message, true))
    }
}

/** Whether the item is playing now. */
internal val PlayItem.playing: Boolean get() = isPlaying

/** The download progress a recording download request starts (RecordingDownloader.parseRequest). */
internal fun RecordingDownloader.Companion.onRequest(downloader: RecordingDownloader, request: DownloadRequest) =
    parseRequest(downloader, request)

/** The step that takes the transcription text out of the server's answer. */
internal val RecordingFunctions.Companion.transformer: RecordingFunctions get() = MESSAGE_PAYLOAD

/** The away forwarding profile screen's log tag, as its callbacks log by it (elem). */
internal val com.telvafen.syronor.forwarding.editfwprofile.EditAwayFwProfileFragment.elem: String get() = logTag
