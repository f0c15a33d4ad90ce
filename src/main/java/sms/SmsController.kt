package sms

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch4.ErrorDialogs
import app.navigation.SwitchToChooseProviderDirection
import app.navigation.SwitchToSmsNumberDialogAction
import app.queues.adapter.ChooseProvider
import app.queues.adapter.FixNumber
import app.queues.adapter.OpenChat
import app.shared.configureImageDialog
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kb.SmsViewModel

/**
 * Joins an [SmsHost] and its screen's [SmsViewModel] while the screen is started: each SMS request
 * the host's rows make goes to the view model, and each answer of the view model is acted on by
 * the host (fix the number, choose a provider, open the chat; a failure goes to the host).
 * Registers itself on the host's lifecycle at construction, so creating one is enough.
 */
class SmsController(val host: SmsHost, viewModel: Any) : DefaultLifecycleObserver {

    val viewModel = viewModel as SmsViewModel

    private val disposables = CompositeDisposable()

    init {
        host.lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.add(host.actions.subscribe { request ->
            val params = if (request is Action.Sms) request.params else request as CreateSmsBinder.Params
            viewModel.requestSms(params.phoneNumber, params.name)
        })
        disposables.add(viewModel.smsRequests().subscribe { answer -> onAnswer(answer as Result<*>) })
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cleared, not disposed, so the next start can subscribe again.
        disposables.clear()
    }

    private fun onAnswer(answer: Result<*>) {
        val error = answer.exceptionOrNull()
        if (error != null) {
            host.onError(error)
            return
        }
        when (val action = answer.getOrNull()) {
            is FixNumber -> ErrorDialogs.navigate(
                host.navController,
                SwitchToSmsNumberDialogAction(action.number, action.name, action.laxValidation),
                null
            )
            is ChooseProvider -> ErrorDialogs.navigate(
                host.navController,
                SwitchToChooseProviderDirection(action.number, action.name),
                null
            )
            is OpenChat -> host.navController.configureImageDialog(
                action.conversationId,
                action.name.orEmpty(),
                UserImageData.EmptyCircle
            )
        }
    }
}
