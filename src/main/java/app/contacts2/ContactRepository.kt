/*
 * Supplies contacts built from phone-system server data to the rest of the app through RxJava
 * streams, resolving them against presence when needed. Construction subscribes once to the
 * controller's connection state, system-parameter changes and events. The shared contactsSource
 * stream re-derives phone-book contacts whenever call sessions change. Server searches run against
 * the current call session. Single contacts are converted synchronously by the companion's
 * createImmutableContact, or asynchronously by resolveContact, which may first look the contact up
 * by its secondary and bridge numbers. search returns only an empty result until a lookup is
 * registered on numberLookup.
 */
package app.contacts2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import android.content.Context
import app.chat2.ContactActions
import app.contacttypes.ContactFilter
import app.shared.ControllerObservables
import app.desktop.LogLevel
import app.contacts2.ServerContactsRequest as ContactLookup
import app.contacts.ContactChatSubscriber
import app.chats.data.RemoteContactsRequester
import app.presence.GroupMemberMapper as PresenceMapper
import app.presence.PresenceService
import app.presence.PresenceService as PresenceServiceImpl
import app.callflow.UrlUtils
import app.util.ContactTypeUtils
import app.dispatch4.RequestCache
import app.http.UrlSet as UrlBase
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class ContactRepository(
    val context: Context,
    val presenceService: PresenceService,
    val myPhoneController: IMyPhoneController,
    val remoteContactsRequester: RemoteContactsRequester,
    val schedulers: SchedulerProvider,
    val log: Logger
) : ContactsService {

    var pendingContact: Optional<ImmutableContact> = Optional.empty<ImmutableContact>()

    /**
     * Per-key requests whose loader runs ContactActions kind 9 on this repository for the key and
     * casts the result to a Single.
     */
    val contactsObserver = RequestCache<Any, Any> { key -> ContactActions(9, this).invoke(key) as Single<Any> }

    /**
     * The subscription is never disposed. Because distinctUntilChanged follows the cacheKey
     * mapping, repeated system parameters with an unchanged cacheKey never reach CacheConsumer.
     */
    init {
        // Merge the controller streams and handle each emission for the repository's lifetime
        Observable.merge(
                ControllerObservables.connectionState(myPhoneController),
                ControllerObservables.observeParams(myPhoneController).map(ContactSortKeys.cacheKey).distinctUntilChanged(),
                myPhoneController.observeEvents()
            ).doOnNext(CacheConsumer(this, 0)).subscribe()
    }

    /**
     * Emits the streamKey of the system parameters each time it changes; equal consecutive keys
     * are suppressed.
     */
    val lastFirstUpdates: Observable<*> = ControllerObservables.observeParams(myPhoneController).map(ContactSortKeys.streamKey).distinctUntilChanged()

    /**
     * Each call-session emission switches to a fresh inner stream from PhonebookPermissionsMapper
     * and drops the previous one. replay(1).refCount() shares one upstream subscription among all
     * subscribers, hands late subscribers the latest value, and disconnects when the last
     * subscriber leaves.
     */
    val contactsSource = ControllerObservables.callSessions(myPhoneController).switchMap(PhonebookPermissionsMapper(this, 0)).distinctUntilChanged().replay(1).refCount()

    /**
     * Converts using the controller's current state. With no connected state, the URL base is null
     * and the contact flag is false. The profile title fills the myExtension slot, so a contact is
     * marked as self when its extension number equals that title.
     */
    override fun toImmutableContact(src: Contact): ImmutableContact {
        val controlledState = myPhoneController.state
        val connectedState = myPhoneController.connectedState
        return createImmutableContact(
            src,
            connectedState?.activeUrls,
            controlledState.profile.title,
            (controlledState.systemParameters().value as ResponseSystemParameters).isLastFirst,
            connectedState?.features?.contactFlag ?: false
        )
    }

    override fun resolveContact(
        src: Contact,
        urlBase: UrlBase?,
        myExtension: String,
        familyNameFirst: Boolean,
        contactFlag: Boolean
    ): Single<Any> {
        // Presence lookup runs only for contact-type entries whose dnType has no bit of
        // DN_TYPE_MASK set. Every other contact gets an empty Optional, emitted on the computation
        // scheduler. In both cases ContactChatSubscriber maps the lookup outcome together with the
        // contact.
        val resolvedNumber =
            if (ContactTypeUtils.isContact(src.contactType) && (src.dnType.value and ContactFilter.DN_TYPE_MASK) == 0) {
                val secondaryNumber = ContactUtils.getSecondaryNumber(src)
                val bridgeNumber = ContactUtils.getBridgeNumber(src)
                val presence = presenceService as PresenceServiceImpl
                presence.myPhoneController.state.findContact(secondaryNumber, bridgeNumber).map(PresenceMapper(presence, 6))
            } else {
                Single.just(Optional.empty<ImmutableContact>()).subscribeOn(schedulers.computation())
            }
        return resolvedNumber.map(ContactChatSubscriber(src, urlBase, myExtension, contactFlag, familyNameFirst))
    }

    override fun requestServerContacts(
        request: SearchParams,
        offset: Int
    ): Single<Any> {
        val tag = ContactUtils.LOG_TAG
        // The message is built only when the logger level is Debug or lower, so searches at higher
        // levels skip the string concatenation.
        if (log.level <= LogLevel.Debug) {
            log.sink.write(
                LogLevel.Debug,
                tag,
                "requestServerContacts[" + request.searchText + "], count " + request.portionSize + ", offset " + offset
            )
        }
        // Uses only the first call session. If that stream completes without one, firstOrError
        // fails the Single rather than querying the server.
        return ControllerObservables.callSessions(myPhoneController).firstOrError().flatMap(ContactLookup(this, request, offset, 15))
    }

    /** The repository's logger and phone-system connection, under the names the contact sync reads. */
    val logger get() = log
    val myPhone get() = myPhoneController

    /** A server contact resolved against presence (resolveContact), for the contact sync. */
    fun convertAsync(contact: Contact, urlBase: UrlBase?, myExtension: String, familyNameFirst: Boolean, contactFlag: Boolean) =
        resolveContact(contact, urlBase, myExtension, familyNameFirst, contactFlag)

    companion object {
        /** A server contact as it is, without presence (createImmutableContact). */
        fun convert(contact: Contact, urlBase: UrlBase?, myExtension: String, familyNameFirst: Boolean, contactFlag: Boolean) =
            createImmutableContact(contact, urlBase, myExtension, familyNameFirst, contactFlag)

        fun createImmutableContact(
            contact: Contact,
            urlBase: UrlBase?,
            myExtension: String,
            familyNameFirst: Boolean,
            contactFlag: Boolean
        ): ImmutableContact {
            // The self flag is true only when the contact's extension equals myExtension. The
            // picture URL is the contact image resolved against urlBase, and the raw image is
            // passed alongside it.
            return ContactUtils.fromContact(
                contact,
                contactFlag,
                familyNameFirst,
                contact.extensionNumber == myExtension,
                contact.contactImage,
                UrlUtils.resolveUrl(urlBase, contact.contactImage),
                null
            )
        }
    }

    /** The phone-system connection under the name the car contact list reads. */
    val controller: IMyPhoneController get() = myPhoneController

    /** The number lookup built on this repository (ContactLookupService registers itself here). */
    var numberLookup: ContactLookupService? = null

    /**
     * The keypad's typed-number lookup: the contact behind a number, kept up to date
     * (ContactLookupService.watchNumber); empty while no number lookup has been built.
     */
    @Suppress("UNCHECKED_CAST")
    fun search(number: String, includeAnonymous: Boolean): Observable<Optional<ImmutableContact>> =
        (numberLookup?.watchNumber(number, includeAnonymous) as Observable<Optional<ImmutableContact>>?)
            ?: Observable.just(Optional.empty<ImmutableContact>())

    /**
     * The phone-book contacts service the component builds (contactSourceProvider); the device
     * contacts stream (ContactActions kind 9) reads through it.
     */
    val contactSource: AndroidContactsService
        get() = ((context.applicationContext as app.desktop.BaseApplication).getComponent() as app.desktop.AppComponent)
            .contactSourceProvider.get() as AndroidContactsService
}
