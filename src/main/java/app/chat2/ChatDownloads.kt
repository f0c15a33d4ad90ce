package app.chat2

import app.dialog.FileDownloader
import app.dialog.FileDownloaderImpl

/** The download jobs of a work-manager downloader as it updates them; none for other downloaders. */
internal val FileDownloader.jobs: Any?
    get() = (this as? FileDownloaderImpl)?.jobs
