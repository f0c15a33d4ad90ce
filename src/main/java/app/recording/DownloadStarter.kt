package app.recording

import app.desktop.Profile
import app.shared.getRecordingsDir
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.Optional

/**
 * Kind 1 (TaskSupplier kind 0, a recording's download start): the selected profile becomes the
 * file that recording [recordingId] is downloaded into, in the profile's recordings folder (made
 * when missing), the same place RecordingDownloadPresenter looks for it. Without a profile the
 * download cannot start.
 */
class DownloadStarter(
    private val downloader: RecordingDownloader,
    private val recordingId: Int,
    private val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val profile = (if (value is Optional<*>) value.orElse(null) else value) as? Profile
            ?: throw IllegalStateException("no active profile to download recording $recordingId")
        val dir = getRecordingsDir(downloader.context, profile.guid)
        dir.mkdirs()
        return File(dir, "$recordingId")
    }
}
