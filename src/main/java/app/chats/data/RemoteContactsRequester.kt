/*
 * Fetches phonebook and CRM contacts through the phone controller and keeps their responses in two
 * caches. init wires those caches to controller streams so they are cleared when the data may be
 * stale, and it subscribes those streams at construction. CRM fetches go through crmFetcher, which
 * asks crmCache for the key before the controller is called.
 */
package app.chats.data

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import app.dispatch4.RequestCache
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class RemoteContactsRequester(
    val myPhoneController: IMyPhoneController,
    schedulers: SchedulerProvider,
    val log: Logger,
) : ContactsRequester {

    val contactsCache = ResponsesCache<PhonebookRequestKey, ContactsPage>()
    val crmCache = ResponsesCache<CrmRequestKey, GenericMessage>()

    // Emissions clear the CRM responses cache
    val crmResetRequests = PublishSubject.create<Unit>()

    val contactsFlow: Observable<Any>

    /** The same shared flow (one upstream for all), as the contact list presenter keeps it. */
    val sharedContacts: Observable<Any> get() = contactsFlow

    init {
        // serialize lets crmResetRequests be fed from several threads, and the resets are then
        // handled on the main scheduler.
        val crmResets = crmResetRequests.serialize().observeOn(RxSchedulers.main)
        // Emits Unit each time the primary group id changes after its first value, clearing the
        // contacts cache. skip(1) keeps the initial id from counting as a move, and share lets
        // later subscribers reuse one upstream.
        contactsFlow = ControllerObservables.myExtensionInfo(myPhoneController)
            .map(ContactMappers.groupIdOfExtension)
            .distinctUntilChanged()
            .skip(1)
            .doOnNext(CacheClearer(this, 2))
            .map(ContactMappers.ignoredValue)
            .share()
        // The contacts cache is cleared on each session update after the first, on each change of
        // the last-first setting after its first value, and on every contacts change.
        Observable.merge(
            ControllerObservables.sessionUpdates(myPhoneController).skip(1),
            ControllerObservables.systemParameters(myPhoneController)
                .map(ContactMappers.systemParamsFlag)
                .distinctUntilChanged()
                .skip(1),
            myPhoneController.contactsChanged(),
        ).doOnNext(CacheClearer(this, 0)).subscribe()
        contactsFlow.subscribe()
        // Unlike the contacts case, the CRM-configured flag has no skip, so its first value also
        // clears the CRM cache.
        Observable.merge(
            ControllerObservables.sessionUpdates(myPhoneController).skip(1),
            ControllerObservables.systemParameters(myPhoneController)
                .map(ContactMappers.systemParamsValue)
                .distinctUntilChanged(),
            crmResets,
        ).doOnNext(CacheClearer(this, 1)).subscribe()
    }

    val crmFetcher = RequestCache(this::fetchCrmContacts)

    private fun fetchCrmContacts(key: CrmRequestKey): Single<GenericMessage> {
        // The controller search is passed to crmCache only as the way to load a key, so identical
        // lookup and count pairs share one cache entry.
        return crmCache.cached(key) {
            myPhoneController.searchCrmContacts(key.lookup, key.count)
        }
    }

    /** The log, under the name the CRM request step reads. */
    val logger: Logger get() = log

    /** The CRM responses by key (crmCache), as the CRM request step reads them. */
    val responseCache: ResponsesCache<CrmRequestKey, GenericMessage> get() = crmCache

    companion object {
        @JvmField
        val TAG: String = "3CXPhone." + "RemoteContactsRequester"
    }
}
