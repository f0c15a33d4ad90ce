package app.queues

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.tasks.ProviderLambda

/**
 * Copies a queue's details (its number or name) to the clipboard; the clipboard service is looked
 * up once, on first use (ProviderLambda kind 16).
 */
class QueueCopyHelper(val context: Context) {

    private val clipboard: Lazy<Any?> = lazy(ProviderLambda(16, this))

    fun copy(label: String, text: String) {
        (clipboard.value as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
