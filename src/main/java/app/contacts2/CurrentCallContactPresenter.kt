package app.contacts2

import android.net.Uri
import app.call2.PhoneNumberValidator
import app.chat2.ContactActions
import app.chats.data.CallTimer
import app.conference.schedule.ContactSyncProcessor
import app.dialog.BasePresenter
import app.syronor.misc.MultiHandler
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import app.shared.plusAssign
import app.shared.subscribeBy

class CurrentCallContactPresenter(
    val currentCallVm: CurrentCallUpdater,
    val remoteContactsRequester: CallTimer,
    val phoneNumberChecker: PhoneNumberValidator,
    contactService: ContactsService,
    val log: Logger,
    asserts: Asserts
) : BasePresenter(asserts) {

    /**
     * Has no initial value, so contactsStream produces nothing until a contact list is pushed.
     */
    val contactsSubject = U7.b_2.b0<Any>()

    val contactsStream = H7.j0_2(
        contactsSubject
            .t(A7.g_2.a)
            .P(MultiHandler(12, contactService))
            .t(A7.g_2.a)
            .I()
    )

    val refreshSubject = U7.f_2<Unit>()

    /**
     * Both photo URI subjects start at Uri.EMPTY, so the combined stream emits at once and picks a
     * photo from these two values.
     */
    val primaryUriSubject = U7.b_2.c0(Uri.EMPTY)
    val secondaryUriSubject = U7.b_2.c0(Uri.EMPTY)

    val uriStream = H7.j0_2(
        Observable.j(primaryUriSubject, secondaryUriSubject, O7.a_2.W)
            .C(ContactFlowFunctions.PICK_PHOTO_URI)
            .I()
    )

    // Refreshes are synced, accumulated into a sorted map and only non-empty results are shared.
    val currentCallStream = H7.j0_2(
        H7.L_2(
            H7.V_2(refreshSubject, 0)
                .w(ContactSyncProcessor(this, 1, contactService))
                .J(sortedMapOf<String, Any>(), ContactFlowFunctions.MERGE_PAGE_INTO_MAP)
                .v(ContactFlowFunctions.NON_EMPTY_MAP),
            MultiHandler(13, this),
            2
        ).I()
    )

    init {
        // The subscription is added to disposables so it ends together with the presenter.
        disposables += currentCallStream.subscribeBy(ContactActions(5, this))
    }

}
