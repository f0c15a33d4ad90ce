package app.contacts2

import android.content.Context
import app.blocklist.NumberType
import app.dialog.NumberParser
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single

/**
 * Checks what is typed into the meeting participants' search and finds whose it is; [lookup]
 * answers from the phone system's and the phone's contacts.
 */
class NumberNormalizer(val context: Context, val lookup: NumberLookup) {

    /**
     * [dataType] holds the kinds the list takes (1 extensions, 2 numbers, 8 e-mails): an e-mail is
     * tried first, then a number. The result is the contact the address belongs to with the
     * address as typed; an address no contact has gets a contact of its own. Anything else fails.
     */
    fun validate(dataType: Int, value: String): Single<Pair<ImmutableContact, CommunicationInfo>> {
        val text = value.trim()
        val info = if (dataType and 8 != 0 && NumberParser.isValidEmail(text)) {
            CommunicationInfo(text, CommunicationType.EMAIL)
        } else if (dataType and 3 != 0 && NumberParser.isNumberLike(text)) {
            CommunicationInfo(text, CommunicationType.OTHER)
        } else {
            return Single.error(IllegalArgumentException(context.getString(R.string.validation_error_pin)))
        }
        val found = if (info.type == CommunicationType.EMAIL) lookup.lookupByEmail(text) else lookup.lookupByNumber(text)
        return found.map { Pair(it.orElse(null) ?: rawInputContact(info), info) }
    }

    /** A contact made only of the typed address, named by it. */
    private fun rawInputContact(info: CommunicationInfo) = ImmutableContact(
        ImmutableContact.RAW_INPUT_CONTACT_ID, ContactType2.Temporary, ContactSource2.Tcx, NumberType.None,
        listOf(info), info.value, info.value.take(1).uppercase(), "", "", "", "", "", "", "", "", "", "", "",
        "", "", false, false)

    companion object {
    /**
     * Strips every character matched by regexNonNumber, so formatting like spaces or dashes does
     * not affect comparison.
     */
    fun normalize(number: String): String = CommunicationInfo.regexNonNumber.replace(number, "")
    }
}
