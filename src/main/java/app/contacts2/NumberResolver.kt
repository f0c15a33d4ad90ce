package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Resolves a dialable number once logged in (ContactLookupService.lookupByDialableNumber): the
 * phone system's contacts first, then the phone's own address book when they have no match.
 */
class NumberResolver(val owner: ContactLookupService, val number: String, val kind: Int) :
    Function<Any, Single<Optional<ImmutableContact>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(session: Any): Single<Optional<ImmutableContact>> =
        owner.lookupService.lookupNumber(number, false)
            .flatMap { found -> ContactResolver2(owner, number, 0).apply(found) as Single<Optional<ImmutableContact>> }
}
