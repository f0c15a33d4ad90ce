package app.tasks

import com.google.android.gms.tasks.OnCompleteListener

/**
 * Told when a [PendingTask] completes, whether it succeeded, failed or was canceled.
 */
typealias CompletionListener = OnCompleteListener<Any?>
