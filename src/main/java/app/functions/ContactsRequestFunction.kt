package app.functions

import app.contacts2.ContactLookupService
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * Kind 14 (ContactLookupService.watchNumber): a number's lookup result to a stream that follows
 * it: the result at once, then the number looked up again on every contact change the server
 * reports, each distinct answer once. An unknown number is followed only when [includeAnonymous]
 * is set; otherwise its empty result is the whole stream.
 */
class ContactsRequestFunction(
    val owner: ContactLookupService,
    val number: String,
    val includeAnonymous: Boolean,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Optional<ImmutableContact>, Observable<Optional<ImmutableContact>>> {

    override fun apply(first: Optional<ImmutableContact>): Observable<Optional<ImmutableContact>> {
        if (!first.isPresent && !includeAnonymous) {
            return Observable.just(first)
        }
        val updates = owner.myPhoneController.contactsChanged()
            .switchMapSingle { owner.lookupByNumber(number) }
        return Observable.concat(Observable.just(first), updates).distinctUntilChanged()
    }
}
