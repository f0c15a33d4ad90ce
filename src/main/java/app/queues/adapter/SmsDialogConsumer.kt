/*
 * Drives SmsNumberDialog from three streams chosen by kind: a loading flag, a submitted number and
 * Result<SmsAction> answers. A submitted number is sent with laxValidation true and the name from
 * the dialog's arguments. Each answer either shows an error on the input field or navigates
 * onward. A failure is logged at error level and then handed to ErrorHandler. The dialog's binding
 * must exist when a FixNumber arrives, because it is read with !!.
 */
package app.queues.adapter

import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.navigation.SwitchToChooseProviderDirection
import app.shared.ErrorHandler
import app.shared.configureImageDialog
import app.shared.formatErrorMessage
import com.google.android.material.textfield.TextInputLayout
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.sms.SmsNumberDialog
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Consumer
import androidx.navigation.fragment.findNavController

class SmsDialogConsumer(
    val dialog: SmsNumberDialog,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                // Only a false flag does anything here: it hides the loading state, and true is
                // ignored.
                if (!(arg as Boolean)) {
                    dialog.setLoading(false, false)
                }
            }
            1 -> {
                dialog.getViewModelLazy().value
                    .sendMessage(arg as String, dialog.args.name, true)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val value = arg as Result<SmsAction>
                val e = value.exceptionOrNull()
                if (e == null) {
                    val action = value.getOrNull() as SmsAction
                    when {
                        // A FixNumber answer keeps the dialog open and sets an error on the input
                        // layout. The error text is one of two string resources, chosen by the
                        // dialog's laxValidation argument.
                        action is FixNumber -> {
                            (dialog.binding!!.inputLayout as TextInputLayout).error =
                                dialog.requireContext().getString(
                                    if (dialog.args.laxValidation) 2132017866 else 2132017868
                                )
                        }
                        action is ChooseProvider -> {
                            ErrorDialogs.navigate(
                                dialog.findNavController(),
                                SwitchToChooseProviderDirection(action.number, action.name),
                                null
                            )
                        }
                        action is OpenChat -> {
                            configureImageDialog(
                                dialog.findNavController(),
                                action.conversationId,
                                action.name,
                                UserImageData.EmptyCircle
                            )
                        }
                        action is NoOp -> {}
                    }
                } else {
                    val logger: Logger = dialog.getLogger()
                    // The message is formatted and written only when the logger's level compares
                    // at or below LogLevel.Error. ErrorHandler runs in either case.
                    if (logger.getLevel()
                            .compareTo(LogLevel.Error) <= 0
                    ) {
                        val message = formatErrorMessage(e, "create SMS failed", false)
                        logger.writer.log(LogLevel.Error, dialog.logTag, message)
                    }
                    ErrorHandler.handle(dialog, e)
                }
            }
        }
    }
}
