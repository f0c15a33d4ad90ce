package app.dispatch

/**
 * The information a [TransactionScope] carries beside its timing; [UploadBitmapTask][app.ui2]
 * hands back the one it was made with.
 */
open class TaskInfo
