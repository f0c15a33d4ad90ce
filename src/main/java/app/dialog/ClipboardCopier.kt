/*
 * Copies text to the system clipboard as plain text, then confirms it with a short toast and a
 * vibration.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import android.content.Context
import app.notifications.VibrationController
import com.telvafen.syronor.R

class ClipboardCopier(
    val context: Context,
    val vibrator: VibrationController
) {
    fun copyToClipboard(text: String) {
        val service = ContextCompat.getSystemService(
            context,
            ClipboardManager::class.java
        )

        // When the clipboard service is unavailable the copy is skipped, but the toast and
        // vibration still follow.
        service?.setPrimaryClip(
            ClipData.newPlainText(null, text)
        )

        Toast.makeText(
            context.applicationContext,
            context.applicationContext.getString(R.string.Copy_to_clipboard_description),
            Toast.LENGTH_SHORT
        ).show()

        vibrator.vibrate()
    }
}
