package app.chat2

import chat.NumberAction

/** Menu entry: call the number. */
data class DialNumber(override val number: String) : NumberAction
