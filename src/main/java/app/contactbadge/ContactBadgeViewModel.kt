package app.contactbadge

import androidx.lifecycle.ViewModel
import com.telvafen.syronor.chats.sms.SmsDelegate
import app.queues.adapter.SmsContract
import app.queues.adapter.SmsPresenter
import io.reactivex.rxjava3.core.Observable

class ContactBadgeViewModel(smsPresenter: SmsPresenter):ViewModel(),SmsContract {
    val presenter2 = SmsDelegate(smsPresenter)

    /** The badge's SMS data: the fragment follows contactData.contactUpdates. */
    val contactData: ContactBadgeViewModel get() = this

    /** Whether SMS can be sent (chats on and an SMS provider ready); the badge's buttons follow it. */
    val contactUpdates: Observable<Any> get() = presenter2.presenter.observeChats()

    /**
     * The caller's flag is ignored; false is always passed on.
     */
    override fun startSmsChat(number: String, name: String, ignored: Boolean) {
        presenter2.startSmsChat(number, name, false)
    }

    override fun observeContacts(): Observable<Any> {
        return presenter2.observeContacts()
    }

    override fun stopPresenter() {
        presenter2.release()
    }

}
