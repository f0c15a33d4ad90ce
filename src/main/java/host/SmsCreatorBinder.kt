package host

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import chat.ChatFragmentViewModel
import com.telvafen.syronor.chats.sms.SmsDelegate
import io.reactivex.rxjava3.core.Observable
import kb.SmsViewModel
import sms.SmsController
import sms.SmsHost

/**
 * Joins a [ChatHost] to the SMS flow of its view model while the host is started: the SMS requests
 * of the host's menu start an SMS chat through the view model's SMS presenter, and the answers
 * (fix the number, choose a provider, open the chat, a failure) go back to the host.
 * Creating one is enough; it registers itself on the host's lifecycle.
 */
class SmsCreatorBinder(val host: ChatHost, viewModel: ChatFragmentViewModel) {
    private val delegate = SmsDelegate(viewModel.smsPresenter)

    val controller = SmsController(
        object : SmsHost {
            override val navController: NavController get() = host.getNavController()
            override val lifecycleOwner: LifecycleOwner get() = host.getOwner()
            override fun smsRequests(): Observable<*> = host.smsRequests()
            override fun onCreateSmsFailed(e: Throwable) = host.onSmsCreateFailed(e)
        },
        object : SmsViewModel {
            override fun requestSms(number: String, name: String) = delegate.requestSms(number, name)
            override fun smsRequests(): Observable<*> = delegate.smsRequests()
        }
    )
}
