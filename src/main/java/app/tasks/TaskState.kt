package app.tasks

import com.google.android.gms.tasks.Task

/**
 * A task seen for its state only: whether it was canceled.
 */
typealias TaskState = Task<*>

/** True when the task was canceled before it could finish. */
val TaskState.canceled: Boolean get() = isCanceled
