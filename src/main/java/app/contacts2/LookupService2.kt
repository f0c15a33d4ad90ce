package app.contacts2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import app.blocklist.NumberType
import app.call2.PhoneNumberNormalizer
import app.callflow.ResultLogger
import app.conference.schedule.SwitchingConsumer
import app.contacts2.LookupRequestCache as RequestCache
import app.contacts.ContactLookupRequest
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.requestExactMatch as exactMatch
import java.util.Optional
import app.forwarding2.ForwardStateLoader
import app.shared.callEvents
import app.shared.presenceStream
import app.storage.MigrationContainer
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.ContactSource
import com.telvafen.myphone.proto.ContactType
import com.telvafen.myphone.proto.DnType
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Resolves numbers and e-mail addresses to contacts and caches the results.
 */
class LookupService2(
    val controller: IMyPhoneController,
    val contactsService: ContactsService,
    val schedulers: SchedulerProvider,
    val numberSanitizer: PhoneNumberNormalizer
): LookupService {

    /**
     * Cache of resolved contacts and misses, filled by LookupResultConsumer.
     */
    val cache: MigrationContainer =
        MigrationContainer(3)

    val exactMatchRequests: RequestCache =
        RequestCache(::requestExactMatch)

    val emailRequests: RequestCache =
        RequestCache(::performEmailRequest)

    val batchRequests: RequestCache =
        RequestCache(::performBatchRequest)


    /**
     * Subscribes at construction to call events, presence list changes and recordings.
     */
    init {
        val observable = Observable.merge(
            callEvents(controller),
            presenceStream(controller)
                .map(ContactSelector.listValue)
                .distinctUntilChanged(),
            controller.contactChanges
        )
        observable.doOnNext(SwitchingConsumer(
                2,
                this
            )).subscribe()
    }

    /** Loads (or joins) the exact-match request of a number, as the number lookup asks (ForwardStateLoader). */
    inner class Requester {
        fun load(request: ContactLookupRequest): Single<Any> = exactMatchRequests[request]
    }

    val requester = Requester()

    /** The cached lookups (contacts and known misses, by number or address), as the e-mail lookup reads them first. */
    val emailCache: MigrationContainer get() = cache

    /** The server's contacts as an e-mail address is searched in them (one request per address at a time). */
    inner class Directory {
        fun lookup(email: String): Single<Any> = emailRequests[email]
    }

    val directory = Directory()

    /**
     * Asks the server for the one contact whose number is exactly [key]'s number (a
     * ContactLookupRequest): a full, strict, case-insensitive match over all numbers but fax and
     * external lines, or over extensions only when the request is local only. Gives an Optional
     * of the converted contact, empty when the server knows none.
     */
    fun requestExactMatch(key: Any): Single<Any> {
        val request = key as ContactLookupRequest
        val match = exactMatch {
            pattern = request.number
            matchType = if (request.localOnly) DnType.Extension.value else faxExcludedFlags
            fullMatch = true
            strict = true
            ignoreCase = true
            enabled = !request.localOnly
        }
        return controller.startSession(match).map { message ->
            val response = (message as GenericMessage).exactMatchResponse
            if (response.hasContact()) Optional.of(contactsService.toImmutableContact(response.contact))
            else Optional.empty<Any>()
        }
    }

    /** Looks an e-mail address up among the server's contacts (RemoteContactLookup's search). */
    fun performEmailRequest(key: Any): Single<Any> =
        Single.defer(RemoteContactLookup(this, key as String) as Supplier<SingleSource<Any>>)

    /**
     * Resolves a set of numbers at once: the cached ones from the cache, the others with one batch
     * exact-match request; gives a map of number to contact for those found.
     */
    fun performBatchRequest(key: Any): Single<Any> =
        Single.defer(app.dispatch4.DispatchCallable(this, 8, key as Set<*>) as Supplier<SingleSource<Any>>)

    /**
     * The result is stored in the cache and logged before being delivered on the scheduler given
     * to o.
     */
    override fun lookupNumber(
        number: String, localOnly: Boolean
    ): Single<Any> =
        Single.defer(
            ForwardStateLoader(
                number, this, localOnly, 6
            ) as Supplier<SingleSource<Any>>
        ).doOnSuccess(
            LookupResultConsumer(
                this, number, 0
            )
        ).doOnError(
            ResultLogger(
                number, 2
            )
        )
            .subscribeOn(
                RxSchedulers.main
            )

    companion object {

        @JvmField
        val TAG = "3CXPhone." + "LookupService"

        // All number type flags except external lines.
        @JvmField
        val phoneFlags: Int =
            NumberType.combineFlags(NumberType.flagSet) and
                    DnType.ExternalLine.value.inv()

        // Same as phoneFlags with fax numbers also excluded.
        @JvmField
        val faxExcludedFlags: Int =
            phoneFlags and DnType.Fax.value.inv()

        @JvmField
        val CONTACT_SOURCES = arrayOf(
            ContactSource.CS_Extension,
            ContactSource.CS_Bridges,
            ContactSource.CS_Personal_3CX,
            ContactSource.CS_Personal_CRM,
            ContactSource.CS_Personal_M365,
            ContactSource.CS_Personal_GOOGLE,
            ContactSource.CS_Company_3CX,
            ContactSource.CS_Group_3CX,
            ContactSource.CS_Company_CRM,
            ContactSource.CS_Company_M365,
            ContactSource.CS_Company_GOOGLE
        ).asList()


        @JvmStatic
        fun matchesBridgeExtension(
            service: LookupService2,
            contact: Contact,
            query: String,
            noBridgeFilter: Boolean
        ): Boolean {

            // Non-bridge contacts, or calls that skip the filter, always match.
            if (noBridgeFilter
                || contact.contactType != ContactType.BridgeExtension
            ) return true

            val queryNumber: String =
                service.numberSanitizer.digitsOnly(query)

            val contactNumber: String =
                service.numberSanitizer.digitsOnly(contact.getNumber())

            val dataNumber: String =
                service.numberSanitizer.digitsOnly(contact.getAddressNumberOrData7())

            // A bridge extension matches on its trimmed extension number or on either stored
            // number compared as digits only.
            return (contact.extensionNumber == query.trim()
                    || contactNumber == queryNumber
                    || dataNumber == queryNumber)
        }

    }
}
