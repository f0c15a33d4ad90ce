package app.queues.adapter

import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.sms.SmsNumberDialog

/** The lazy view model of the SMS number dialog, under the getter name SmsDialogConsumer calls. */
fun SmsNumberDialog.getViewModelLazy(): androidx.lifecycle.ViewModelLazy<SmsViewModel> = viewModelLazy

/** The dialog's logger, under the getter name SmsDialogConsumer calls. */
fun SmsNumberDialog.getLogger(): Logger = requireLogger()

/** The logger's level, under the getter name SmsDialogConsumer calls. */
fun Logger.getLevel(): LogLevel = level

/**
 * Shows the dialog busy or idle: while loading, the number field takes no input. The second flag
 * (animated) has no effect here.
 */
fun SmsNumberDialog.setLoading(loading: Boolean, animated: Boolean) {
    (binding?.numberInput as? android.view.View)?.isEnabled = !loading
}

/** Sends with the name the dialog's arguments carry; a missing name is sent as empty. */
fun SmsViewModel.sendMessage(number: String, name: String?, laxValidation: Boolean) =
    sendMessage(number, name ?: "", laxValidation)
