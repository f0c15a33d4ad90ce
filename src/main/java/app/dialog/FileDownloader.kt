package app.dialog

import java.io.File

/**
 * Starts background downloads of server files (recordings, chat files) into local files; the
 * WorkManager-backed implementation is [FileDownloaderImpl].
 */
interface FileDownloader {
    /** Downloads [relativeUrl] from the server into [outputFile] as the unique job [jobName]. */
    fun startDownload(jobName: String, outputFile: File, relativeUrl: String)
}
