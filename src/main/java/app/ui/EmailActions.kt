package app.ui

import android.content.Context
import ui.sendEmail

/** Opens the mail app with a new message to [email] (a team member's e-mail action). */
fun emailTeamMember(context: Context, email: String) = context.sendEmail(email)

/** Opens the mail app with a new message to [email] (a contact's e-mail action). */
fun compose(context: Context, email: String) = context.sendEmail(email)
