package app.recording

/**
 * Downloads recording files to the device as named jobs ("download_rec-<id>");
 * [RecordingDownloader] is the one that the component builds.
 */
interface RecordingDownloadApi
