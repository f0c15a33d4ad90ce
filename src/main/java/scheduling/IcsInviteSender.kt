package scheduling

import android.content.Context

/**
 * Sends a meeting's calendar invitation (an ICS file) by e-mail from [context], as a mail intent
 * started from it (DispatchConsumer, arm 14).
 */
class IcsInviteSender(val context: Context)
