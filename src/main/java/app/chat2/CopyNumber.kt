package app.chat2

import chat.NumberAction

/** Menu entry: copy the number to the clipboard. */
data class CopyNumber(override val number: String) : NumberAction
