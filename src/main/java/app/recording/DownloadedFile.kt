package app.recording

import app.dialog.TransferState
import java.io.File

/**
 * One step of a recording's download as the audio player dialog follows it: the local [file] the
 * job writes, the job's [state] and its [progress] in percent.
 */
data class DownloadedFile(val file: File, val state: TransferState, val progress: Int)
