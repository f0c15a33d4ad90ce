/*
 * Maps one lookup step's output for a single number, with the kind choosing the step. Kind 0 takes
 * an Optional contact and returns a Single: either that same result, or the Android contacts
 * lookup for the number when it is empty. Other kinds take a CRM search response and return an
 * Optional directly, not a Single. The kind therefore fixes both the input type cast here and the
 * output type the caller receives.
 */
package app.contacts2

import app.desktop.AppLog
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.ResponseSearchCrmContacts
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Kind 0 falls back to the Android contacts when MyPhone has no match;
 * other kinds pick the CRM entry whose numbers match the looked-up number.
 */
class ContactResolver2(
    val lookupService: ContactLookupService,
    val number: String,
    val kind: Int
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                // The input is cast unchecked and must be an Optional of ImmutableContact.
                val contactResult = o as Optional<ImmutableContact>
                // A found contact is logged with its name and picture URL and passed on unchanged.
                // Only a miss queries the Android contacts.
                val resolved: Single<Optional<ImmutableContact>> = if (contactResult.isPresent) {
                    AppLog.debug(ContactLookupService.TAG) {
                        "resolved MyPhone Contact: ${contactResult.get().displayName}, pic = ${contactResult.get().pictureUrl}"
                    }
                    Single.just(contactResult)
                } else {
                    AppLog.debug(ContactLookupService.TAG) { "resolve MyPhone Contact: not found" }
                    lookupService.androidContactsService.lookupByNumber(number) as Single<Optional<ImmutableContact>>
                }
                return resolved
            }
            else -> {
                val resp = o as ResponseSearchCrmContacts
                // Only the response's first entry is checked. An empty entry list ends in an empty
                // result.
                var contact: Contact? = resp.entriesList.firstOrNull()
                var result: Optional<ImmutableContact>? = null
                if (contact != null) {
                    val sanitizer = lookupService.numberSanitizer
                    val target = sanitizer.normalize(number)
                    // It is a match when the normalized looked-up number equals the normalized
                    // number or any of the listed address fields. For example, if both normalize
                    // to the same string, the entry counts.
                    val matches = sanitizer.normalize(contact.number) == target ||
                        sanitizer.normalize(contact.addressNumberOrData0) == target ||
                        sanitizer.normalize(contact.addressNumberOrData1) == target ||
                        sanitizer.normalize(contact.addressNumberOrData2) == target ||
                        sanitizer.normalize(contact.addressNumberOrData3) == target ||
                        sanitizer.normalize(contact.addressNumberOrData4) == target ||
                        sanitizer.normalize(contact.addressNumberOrData6) == target ||
                        sanitizer.normalize(contact.addressNumberOrData7) == target ||
                        sanitizer.normalize(contact.addressNumberOrData8) == target ||
                        sanitizer.normalize(contact.addressNumberOrData9) == target
                    // A first entry that does not match gives an empty result, even when later
                    // entries exist.
                    if (!matches) {
                        contact = null
                    }
                    if (contact != null) {
                        result = Optional.of(lookupService.contactsService.fromProto(contact))
                    }
                }
                // A null result covers both no entry and no match.
                return result ?: Optional.empty<ImmutableContact>()
            }
        }
    }

}
