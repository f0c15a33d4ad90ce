/*
 * Resolves contacts by email, number or dialable number for NumberLookup. Each lookup first
 * rejects unusable input, returning an empty Optional observed on the main thread without waiting
 * for login. Otherwise it takes the first loggedIn emission and hands over to a resolver built
 * with this service and the input (ContactResolveFunction kinds 0 and 1, NumberResolver kind 2).
 * Errors are logged by a logger specific to each lookup and replaced with an empty result, so
 * these Singles complete with an Optional after any failure. Construction registers this service
 * as the number lookup when contactsService is a ContactRepository.
 */
package app.contacts2

import android.content.Context
import app.base.EmailAddresses
import app.functions.ContactsRequestFunction
import app.ktx.loggedIn
import app.call2.PhoneNumberNormalizer
import app.chats.data.ContactsRequester
import app.extensions.SystemExtensionsService
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

class ContactLookupService(
    val context: Context,
    val androidContactsService: AndroidContactsService,
    val contactsService: ContactsService,
    val lookupService: LookupService,
    val systemExtensionsService: SystemExtensionsService,
    val myPhoneController: IMyPhoneController,
    val contactsRequester: ContactsRequester,
    val numberSanitizer: PhoneNumberNormalizer,
    val schedulers: SchedulerProvider
) : NumberLookup {

    /** Registers this lookup with the repository it is built on, for the keypad's search. */
    init {
        (contactsService as? ContactRepository)?.numberLookup = this
    }

    override fun lookupByEmail(email: String): Single<Optional<ImmutableContact>> {
        // An address that fails EmailAddresses.isValid gets an empty result at once.
        if (!EmailAddresses.isValid(email)) {
            return Single.just(Optional.empty<ImmutableContact>())
                .observeOn(schedulers.mainThread())
        }

        return myPhoneController.loggedIn()
            .firstOrError()
            .flatMap(ContactResolveFunction(this, email, 0) as io.reactivex.rxjava3.functions.Function<Any, Single<Optional<ImmutableContact>>>)
            .doOnError(ContactLookupErrorLogger.EMAIL)
            .onErrorReturnItem(Optional.empty())
    }

    override fun lookupByNumber(number: String): Single<Optional<ImmutableContact>> {
        // An empty number, or one longer than 25 characters (for example 26 digits), gets an empty
        // result at once.
        if (number.isEmpty() || number.length > 25) {
            return Single.just(Optional.empty<ImmutableContact>())
                .observeOn(schedulers.mainThread())
        }
        return myPhoneController.loggedIn()
            .firstOrError()
            .flatMap(ContactResolveFunction(this, number, 1) as io.reactivex.rxjava3.functions.Function<Any, Single<Optional<ImmutableContact>>>)
            .doOnError(ContactLookupErrorLogger.NUMBER)
            .onErrorReturnItem(Optional.empty())
    }

    /**
     * Runs one lookupByNumber, then ContactsRequestFunction kind 14 turns that result and
     * includeAnonymous into a stream, delivered on the main thread.
     */
    fun watchNumber(
        number: String,
        includeAnonymous: Boolean
    ): Observable<*> {
        return lookupByNumber(number)
            .flatMapObservable(ContactsRequestFunction(this, number, includeAnonymous, 14))
            .observeOn(schedulers.mainThread())
    }

    /** A number's contact, followed as the contacts change (see [watchNumber]); the keypad's lookup. */
    fun lookup(number: String, includeAnonymous: Boolean): Observable<*> = watchNumber(number, includeAnonymous)

    fun lookupByDialableNumber(number: String): Single<Optional<ImmutableContact>> {
        // The length check uses the sanitized form, so a number that sanitizes to 5 characters
        // gets an empty result, while 6 or more go on to the lookup.
        if (numberSanitizer.sanitize(number).length < 6) {
            return Single.just(Optional.empty<ImmutableContact>())
                .observeOn(schedulers.mainThread())
        }
        return myPhoneController.loggedIn()
            .firstOrError()
            .flatMap(NumberResolver(this, number, 2))
            .doOnError(ContactLookupErrorLogger.DIALABLE)
            .onErrorReturnItem(Optional.empty())
    }

    companion object {
        /**
         * ContactResolver2 writes its debug logs under this tag.
         */
        @JvmField
        val TAG = "SoftPhone." + "ContactListHelper"
    }
}
