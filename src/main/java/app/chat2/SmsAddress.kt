package app.chat2

import chat.NumberAction

/** Menu entry: write an SMS to the number. */
data class SmsAddress(override val number: String) : NumberAction
