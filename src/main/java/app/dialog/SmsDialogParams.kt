package app.dialog

/**
 * What the SMS dialog is opened with: the text to send, the conversation it goes to (0 or less
 * for none yet) and the dialog's option flags.
 */
data class SmsDialogParams(val text: String, val conversationId: Int, val flags: Int = 0)

/** The SMS dialog's parameters, as its filters read them. */
typealias SmsDialogArgs = SmsDialogParams
