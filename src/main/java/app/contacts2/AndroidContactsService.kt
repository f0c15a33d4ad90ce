/*
 * Reads the device phone book into Contact objects and wraps each read in an RxJava Single that
 * runs on the io scheduler and delivers on the main scheduler. observeContacts re-runs a full
 * query whenever the system parameters' name order changes. The lookups by number and e-mail turn
 * any error into an empty Optional after logging it. start registers a PhonebookObserver on the
 * Contacts URI only when the read-contacts permission is granted, and stop unregisters it and
 * clears both caches. readContact is the row reader: it consumes all adjacent cursor rows of one
 * contact id and leaves the cursor on the next contact.
 */
package app.contacts2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import app.callflow.ServiceTaskCallable
import app.shared.formatErrorMessage
import app.telephony.lifecycle.LifecycleListener
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.Contact
import permissions.Permission
import app.permission.PermissionRegistry
import java.util.HashMap
import java.util.Locale
import java.util.Optional
import app.shared.ControllerObservables
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * The same instance serves as the phone-book lookup and as a lifecycle listener, so start and stop
 * bracket the period in which phone-book changes are observed.
 */
class AndroidContactsService(
    val context: Context,
    val myPhoneController: IMyPhoneController,
    val permissionRegistry: PermissionRegistry,
    val schedulers: SchedulerProvider,
    val log: Logger
): PhoneContactsLookup, LifecycleListener {

    /**
     * Caches keyed by number and by contact id; clearCache empties each one while holding that
     * map's own lock, so other code touching them should lock the same map.
     */
    val contactsByNumber = HashMap<Any, Any>()
    val contactsById = HashMap<Any, Any>()
    /**
     * One shared empty Optional, and a Single that emits it, reused instead of allocating a new
     * empty result for every miss.
     */
    val emptyOptional = Optional.empty<Any>()
    val contactsObservable = Single.just(emptyOptional)

    // The same caches and helpers under the names the lookup steps (CodecWrapper kind 0,
    // ContactLookupSupplier) read them by.
    val emptyContact: Any get() = emptyOptional
    val emptyContactSingle: Single<Optional<Any>> get() = contactsObservable
    val cache: HashMap<Any, Any> get() = contactsByNumber
    val logger: Logger get() = log
    val permissions: PermissionRegistry get() = permissionRegistry
    val schedulerProvider: SchedulerProvider get() = schedulers
    /** The system parameters (name order) the contact reads depend on. */
    val contactsSource: Observable<ResponseSystemParameters> get() = ControllerObservables.systemParameters(myPhoneController)

    /** Reads the contact at the cursor, names ordered family name first when asked. */
    fun readContact(cursor: Cursor, familyNameFirst: Boolean): Contact? = readContact(this, cursor, familyNameFirst)


    /**
     * Created with this service; start registers it and stop unregisters it, so the two calls must
     * come in pairs.
     */
    val contentObserver = PhonebookObserver(this)

    /**
     * The cache is cleared after unregistering, so entries gathered while the observer was active
     * are not served once changes stop being watched.
     */
    override fun stop() {
        context.applicationContext.contentResolver
            .unregisterContentObserver(contentObserver)
        clearCache()
    }

    /**
     * Without the permission nothing is registered and start returns quietly; any exception from
     * registration is logged and swallowed, so start never throws. The true flag also delivers
     * changes to URIs below the Contacts URI.
     */
    override fun start() {
        try {
            if (permissionRegistry.isGranted(Permission.ReadContacts)) {
                context.applicationContext.contentResolver.registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI, true, contentObserver
                )
            }
        } catch (ex: Exception) {
            log.error(TAG) { ex.formatErrorMessage("Failed to register Android Phonebook observer", false) }
        }
    }

    fun clearCache() {
        log.debug(TAG) { "clearing cache" }
        synchronized(contactsByNumber) { contactsByNumber.clear() }
        synchronized(contactsById) { contactsById.clear() }
    }

    /**
     * Every phone-book contact in one ContactsResponse, read again whenever the name order (family
     * name first) changes; empty without the contacts permission (ContactActions kind 9).
     */
    fun observeContacts(): Observable<Any> =
        contactsSource.map { it.isLastFirst }.distinctUntilChanged().switchMapSingle { familyNameFirst ->
            queryContacts(SearchParams(familyNameFirst, 0, emptySet(), "", false, false, false, false, "", Int.MAX_VALUE), 0)
        }

    /**
     * Single.defer builds the ServiceTaskCallable work anew for each subscriber; the query runs on
     * the io scheduler and results arrive on the main scheduler.
     */
    fun queryContacts(query: SearchParams, mode: Int): Single<Any> =

        Single.defer(ServiceTaskCallable(query, this, mode, 2) as Supplier<SingleSource<Any>>)
            .subscribeOn(
                schedulers.io()
            )
            .observeOn(RxSchedulers.main)

    /**
     * ResolveErrorHandler logs a failure first, then onErrorReturnItem replaces it with an empty
     * Optional, so subscribers see a not-found result rather than an error.
     */
    override fun lookupByNumber(number: String): Single<Any> =
        Single.defer(ContactLookupSupplier(number, this, 1) as Supplier<SingleSource<Any>>).doOnError(ResolveErrorHandler(this, 1))
            .onErrorReturnItem(Optional.empty<Any>())
            .subscribeOn(schedulers.io())
            .observeOn(RxSchedulers.main)

    /**
     * The same lookup by e-mail address (ContactLookupSupplier and ResolveErrorHandler kind 0).
     */
    override fun lookupByEmail(email: String): Single<Any> =
        Single.defer(ContactLookupSupplier(email, this, 0) as Supplier<SingleSource<Any>>).doOnError(ResolveErrorHandler(this, 0))
            .onErrorReturnItem(Optional.empty<Any>())
            .subscribeOn(schedulers.io())
            .observeOn(RxSchedulers.main)

    companion object {

        @JvmField
        val TAG = "3CXPhone." + "AndroidContactsService"

        // Projection of the columns readContact reads: both name orders, given and family name,
        // photo URIs, contact id, the data value, and the mimetype that tells each row's kind.
        @JvmField
        val CONTACT_COLUMNS = arrayOf(
            "display_name",
            "display_name_alt",
            "data2",
            "data3",
            "photo_uri",
            "photo_thumb_uri",
            "contact_id",
            "data1",
            "data2",
            "mimetype"
        )

        // Precondition: the cursor is on the first row of a contact, and rows are grouped by
        // contact_id. Returns null when the cursor is already past the end; otherwise it advances
        // past that contact's rows, so calling it repeatedly walks the contacts one by one.
        @JvmStatic
        fun readContact(
            service: AndroidContactsService,
            cursor: Cursor,
            familyNameFirst: Boolean
        ): Contact? {
            if (cursor.isAfterLast) return null
            var uri: String?
            var uriThumbnail: String?

            val currentIdx = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
            // The id of the first row marks the group; the loop below stops as soon as a row
            // carries another id.
            val currentId = cursor.getLong(currentIdx)

            // The Long id is narrowed with toInt, so ids above Int.MAX_VALUE wrap around.
            val contact = Contact(
                currentId.toInt(),
                ContactSource2.Android
            ).apply {
                contactType = ContactType2.Android
            }

            // With familyNameFirst the alternative display name is used; a null name becomes an
            // empty string.
            cursor.getColumnIndex(
                if (familyNameFirst) "display_name_alt"
                else "display_name"
            ).also { i ->
                contact.displayName = (if (cursor.isNull(i)) null else cursor.getString(i)) ?: ""
            }

            val photoIdx = cursor.getColumnIndex("photo_uri")
            val thumbnailIdx = cursor.getColumnIndex("photo_thumb_uri")
            // Null photo or thumbnail URIs become empty strings, so pictureUrl and
            // pictureThumbnailUri are never null.
            uri = if (cursor.isNull(photoIdx)) null else cursor.getString(photoIdx)
            contact.pictureUrl = uri ?: ""
            uriThumbnail = if (cursor.isNull(thumbnailIdx)) null else cursor.getString(thumbnailIdx)
            contact.pictureThumbnailUri = uriThumbnail ?: ""

            var mimeType: String?

            val mimeTypeIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE)
            val typeIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
            val phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val givenNameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
            val familyNameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)

            // The data rows of one contact are adjacent; read them until the contact id changes.
            do {
                // Each row is one data item; its mimetype decides whether it is a phone number, an
                // e-mail address or a structured name, and any other kind is skipped.
                mimeType = cursor.getString(mimeTypeIdx)

                when(mimeType) {
                    "vnd.android.cursor.item/phone_v2" -> {
                        val numberType = cursor.getInt(typeIdx)
                        // Maps the Android phone type code to the app's type; for example 2 gives
                        // MOBILE, both 6 and 18 give PAGER, and unlisted codes such as 9 fall to
                        // OTHER.
                        val phoneBookType = when (numberType) {
                            1 -> CommunicationType.HOME
                            2 -> CommunicationType.MOBILE
                            3 -> CommunicationType.BUSINESS
                            4 -> CommunicationType.BUSINESS_FAX
                            5 -> CommunicationType.HOME_FAX
                            6 -> CommunicationType.PAGER
                            7 -> CommunicationType.OTHER
                            10 -> CommunicationType.BUSINESS2
                            17 -> CommunicationType.MOBILE2
                            18 -> CommunicationType.PAGER
                            else -> CommunicationType.OTHER
                        }
                        // A null number is skipped. A number whose normalized form matches one
                        // already held as a phone entry is dropped, so the first row's type wins;
                        // for example "+1 555 0100" after "+15550100" adds nothing.
                        cursor.getString(phoneIdx)?.also { phone ->
                            val normalizedNumber = CommunicationInfo.normalize(phone)
                            val alreadyContains = contact.communication
                                .any { it.type.isPhoneNumber() && normalizedNumber == CommunicationInfo.normalize(it.value) }

                            if (!alreadyContains)
                                contact.communication =
                                    contact.communication + CommunicationInfo(phone, phoneBookType)
                        }
                    }
                    "vnd.android.cursor.item/email_v2" -> {
                        // The e-mail address sits in the same data1 column as the phone number,
                        // hence the phone index; addresses are not deduplicated.
                        cursor.getString(phoneIdx)?.also { email ->
                            contact.communication =
                                contact.communication + CommunicationInfo(email, CommunicationType.EMAIL)

                        }

                    }
                    "vnd.android.cursor.item/name" -> if (contact.initials.isEmpty()) {
                        // Runs only while initials are still empty, so the first name row that
                        // yields initials wins. If neither name yields a letter or digit, initials
                        // stay empty and a later name row can still fill them.
                        val firstName = (if (cursor.isNull(givenNameIdx)) null else cursor.getString(givenNameIdx))
                            ?.trim() ?: ""
                        val lastName = (if (cursor.isNull(familyNameIdx)) null else cursor.getString(familyNameIdx))
                            ?.trim() ?: ""
                        if (firstName.isNotEmpty() || lastName.isNotEmpty()) {
                            // An initial counts only when it is a letter or digit; for given name
                            // "(Bob)" the first initial is empty.
                            val firstInitial = (firstName.firstOrNull()?.takeIf { it.isLetterOrDigit() }?.toString() ?: "")
                            val lastInitial = (lastName.firstOrNull()?.takeIf { it.isLetterOrDigit() }?.toString() ?: "")
                            // For given name "anna" and family name "Berg" the initials are "AB",
                            // or "BA" when familyNameFirst; uppercase uses Locale.ROOT so the
                            // result does not depend on the device locale.
                            val initials = (if (familyNameFirst) lastInitial + firstInitial else firstInitial + lastInitial)
                                .uppercase(Locale.ROOT)
                            contact.initials = initials
                            contact.firstName = firstName
                            contact.lastName = lastName
                        }
                    }
                }

                // Moving on before the check is what ends the group: the loop stops on the first
                // row of the next contact or past the end, and the next call starts there.
                cursor.moveToNext()
            } while (!cursor.isAfterLast
                && cursor.getLong(currentIdx) == currentId
            )

            return contact

        }
    }
}
