package app.contacts2

import app.pairs.PairCombiner
import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.net.Uri
import app.call2.PhoneNumberValidator
import app.chat2.ContactActions
import app.chats.data.ContactsRequester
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
    val remoteContactsRequester: ContactsRequester,
    val phoneNumberChecker: PhoneNumberValidator,
    val contactService: ContactsService,
    val log: Logger,
    asserts: Asserts
) : BasePresenter(asserts) {

    /**
     * Has no initial value, so contactsStream produces nothing until a contact list is pushed.
     */
    val contactsSubject = BehaviorSubject.create<Any>()

    val contactsStream = (contactsSubject
            .distinctUntilChanged()
            .switchMap(MultiHandler(12, contactService) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
            .distinctUntilChanged()
            .replay(1)).refCount()

    val refreshSubject = PublishSubject.create<Any>()

    /**
     * Both photo URI subjects start at Uri.EMPTY, so the combined stream emits at once and picks a
     * photo from these two values.
     */
    val primaryUriSubject = BehaviorSubject.createDefault(Uri.EMPTY)
    val secondaryUriSubject = BehaviorSubject.createDefault(Uri.EMPTY)

    val uriStream = (Observable.combineLatest(primaryUriSubject, secondaryUriSubject, PairCombiner.INSTANCE)
            .map(ContactFlowFunctions.PICK_PHOTO_URI)
            .replay(1)).refCount()

    // Refreshes are synced, accumulated into a sorted map and only non-empty results are shared.
    val currentCallStream = app.reactive.observable.MapAwaitingSingles(
            refreshSubject.hide()
                .flatMap(ContactSyncProcessor(this, 1, contactService) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
                .scan(sortedMapOf<String, Any>(), ContactFlowFunctions.MERGE_PAGE_INTO_MAP)
                .filter(ContactFlowFunctions.NON_EMPTY_MAP),
            // each map is shared as its results in phonebook order (MultiHandler 13 is the dialer's step)
            contactform.ContactFormFunctions.UPDATE_MAPPER
        ).replay(1).refCount()

    // The add-contact form and its results dialog read these streams under their own names.

    /** Whether the edited contact is new; the phonebook checkboxes follow it (contactState). */
    val isNewContact get() = contactsSubject

    /** The phonebook checkboxes of the form (CheckboxSetup). */
    val contactState get() = contactsStream

    /** Create-contact requests (CreateContactRequest), for the form and for a retried row. */
    val createContactRequests get() = refreshSubject

    /** The picture picked and cropped on the form; it wins over the stored one. */
    val photoUri get() = primaryUriSubject

    /** The contact's stored picture. */
    val pictureUri get() = secondaryUriSubject

    /** The picture to show. */
    val messages: Observable<Uri> get() = uriStream.map { it as Uri }

    /** The create results of the requests, as they arrive. */
    val updates get() = currentCallStream

    /** Checks the form's phone numbers before a save. */
    val validator get() = phoneNumberChecker

    val logger get() = log

    /** The current call's view model, which the created contact is shown on (MultiHandler, arm 13). */
    val dialer get() = currentCallVm

    fun tag(): String = logTag

    init {
        // The subscription is added to disposables so it ends together with the presenter.
        disposables += currentCallStream.subscribeBy({ ContactActions(5, this)(it) })
    }


    /** The presenter as the controller of its refreshes (ChatTaskRunnable mode 6 triggers one). */
    val controller: Any get() = this

    /** A refresh request: emitting here reloads the current call's contacts. */
    val events: PublishSubject<Any> get() = refreshSubject
}
