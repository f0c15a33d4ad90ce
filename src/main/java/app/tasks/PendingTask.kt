package app.tasks

import com.google.android.gms.tasks.Task

/**
 * A Play services task as the code names it: a result that arrives later. The short names below
 * are the ones the completion listeners call.
 */
typealias PendingTask = Task<Any?>

/** Done without error and not canceled. */
fun PendingTask.succeeded(): Boolean = isSuccessful

/** The result of a successful task. */
fun PendingTask.result(): Any? = getResult()

/** The exception a failed task ended with, or null. */
fun PendingTask.failure(): Exception? = exception

/** Same as [failure]; callers use both names. */
fun PendingTask.error(): Exception? = exception

/** Calls [listener] once the task completes, at once when it already has. */
fun PendingTask.addCompletionListener(listener: CompletionListener): PendingTask =
    addOnCompleteListener(listener)
