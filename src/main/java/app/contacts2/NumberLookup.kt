package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Finds the contact behind a number or an e-mail address, wherever it is kept
 * (ContactLookupService).
 */
interface NumberLookup : ContactSectionMarker {
    fun lookupByNumber(number: String): Single<Optional<ImmutableContact>>

    fun lookupByEmail(email: String): Single<Optional<ImmutableContact>>
}
