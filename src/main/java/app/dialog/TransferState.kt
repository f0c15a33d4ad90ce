package app.dialog

/**
 * State of one background file download job: running (or queued), finished, or failed. The order
 * is the one WorkStatusMapper reads by ordinal.
 */
enum class TransferState {
    InProgress,
    Succeeded,
    Failed
}
