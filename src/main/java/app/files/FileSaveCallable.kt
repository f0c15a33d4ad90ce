package app.files

/**
 * Opens a downloaded chat file in a viewer app (TaskRunnable kind 5: a view intent through the
 * app's file provider), under the name the chat screen's action 6 builds it by.
 */
typealias FileSaveCallable = app.push.TaskRunnable
