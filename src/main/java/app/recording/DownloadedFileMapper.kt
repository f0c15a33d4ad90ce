package app.recording

import app.dialog.TransferState
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * Kind 0 maps each step of a recording download (a job [Progress], or a bare percent such as the
 * 100 of a file already on disk) to a [DownloadedFile] for [file].
 */
class DownloadedFileMapper(private val file: File, private val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (t) {
        is Progress -> DownloadedFile(file, t.status, t.progress)
        is DownloadedFile -> t
        else -> {
            val percent = (t as Number).toInt()
            DownloadedFile(file, if (percent >= 100) TransferState.Succeeded else TransferState.InProgress, percent)
        }
    }
}
