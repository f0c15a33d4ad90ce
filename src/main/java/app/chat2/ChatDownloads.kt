package app.chat2

import app.dialog.FileDownloader
import app.dialog.ResourceLoader

/** The download jobs of a work-manager downloader as it updates them; none for other downloaders. */
internal val FileDownloader.jobs: Any?
    get() = (this as? ResourceLoader)?.jobs
