/*
 * Handles the two streams that SmsLifecycleObserver subscribes to. Kind 0 receives Params picked
 * on the host and calls sendMessage with laxValidation false. Other kinds receive
 * Result<SmsAction> answers from the view model. A successful answer becomes navigation on the
 * host's NavController, and a failure goes to the host's onError. The observer's host and
 * viewModel are cast to AdapterHost and SmsViewModelContract, so they must implement those types.
 */
package app.queues.adapter

import app.dispatch4.ErrorDialogs
import app.navigation.SwitchToChooseProviderDirection
import app.navigation.SwitchToSmsNumberDialogAction
import app.shared.configureImageDialog
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Consumer

// Kind 0 forwards picked parameters to the view model, any other kind handles action results.
class SmsActionConsumer(
    val observer: SmsLifecycleObserver,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                val item = result as CreateSmsBinder.Params
                (observer.viewModel as SmsViewModelContract).sendMessage(item.phoneNumber, item.name, false)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val value = result as Result<SmsAction>
                val e = value.exceptionOrNull()
                if (e == null) {
                    val action = value.getOrNull() as SmsAction
                    val host = observer.host as AdapterHost
                    when {
                        action is FixNumber -> {
                            ErrorDialogs.navigate(
                                host.navController,
                                SwitchToSmsNumberDialogAction(action.number, action.name, action.laxValidation),
                                null
                            )
                        }
                        action is ChooseProvider -> {
                            ErrorDialogs.navigate(
                                host.navController,
                                SwitchToChooseProviderDirection(action.number, action.name),
                                null
                            )
                        }
                        // OpenChat goes through configureImageDialog with the conversation id, the
                        // name and an empty circle image.
                        action is OpenChat -> {
                            configureImageDialog(
                                host.navController,
                                action.conversationId,
                                action.name,
                                UserImageData.EmptyCircle
                            )
                        }
                        // A NoOp leaves the screen unchanged. Any other SmsAction subtype matches
                        // no branch and is ignored as well.
                        action is NoOp -> {}
                    }
                } else {
                    (observer.host as AdapterHost).onError(e)
                }
            }
        }
    }
}
