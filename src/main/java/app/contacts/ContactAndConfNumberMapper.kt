package app.contacts

import app.call2.ContactAndConfNumber
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The last step of a number's contact lookup, by [kind]. Kind 16 (the attendant's lookup of a
 * number with no contact known) pairs what the lookup found, if anything, with the number it was
 * made for; no conference number is known then. [isConference] tells whether the number is
 * already known to be a conference's (false there).
 */
class ContactAndConfNumberMapper(val kind: Int, val number: String, val isConference: Boolean) :
    Function<Optional<ImmutableContact>, ContactAndConfNumber> {

    override fun apply(found: Optional<ImmutableContact>): ContactAndConfNumber =
        ContactAndConfNumber(requestedNumber = number, contactOpt = found, confNumber = "")
}
