package app.invitation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Builds the e-mail intent that sends a meeting invitation (kind 5): the subject, the plain and
 * HTML descriptions, the recipients' addresses and the meeting as an iCalendar attachment.
 */
class InvitationIntentBuilder(val kind: Int) {
    var subject: String? = null
    var description: String? = null
    var htmlDescription: String? = null
    var recipients: List<String> = emptyList()
    private var attachment: Uri? = null

    /**
     * Writes [calendarText] to an invite.ics file in the cache and attaches it through the app's
     * file provider, which the receiving app is allowed to read.
     */
    fun attachCalendar(context: Context, calendarText: String) {
        val file = File(context.cacheDir, "invite.ics")
        file.writeText(calendarText)
        attachment = FileProvider.getUriForFile(context, context.packageName, file)
    }

    fun build(): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, recipients.toTypedArray())
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        description?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        htmlDescription?.let { intent.putExtra(Intent.EXTRA_HTML_TEXT, it) }
        attachment?.let {
            intent.putExtra(Intent.EXTRA_STREAM, it)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }
}
