package app.audio

/**
 * What the audio player dialog shows: a failed download (retry), a download with a known size
 * (progress and cancel), one without (indeterminate progress and cancel), or the player itself.
 */
enum class DialogAction {
    DownloadFailed,
    DownloadWithEstimation,
    DownloadNoEstimation,
    Play,
}
