package util

import android.content.Context
import ui.sendEmail as composeEmail

/** Opens the user's mail app with a new message to [email] (ui.sendEmail). */
fun sendEmail(context: Context, email: String) = context.composeEmail(email)
