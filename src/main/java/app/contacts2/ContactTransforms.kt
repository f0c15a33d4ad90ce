/*
 * Packs nineteen one-argument transforms into one function class, with kind selecting the
 * transform. The transforms work on communication entries, contacts and strings, and serve as
 * mapping and filtering steps. Each branch casts its argument to the type that kind expects, so a
 * wrong argument type throws ClassCastException. Results come back as Any, including boxed
 * Booleans and Chars. TO_CHOICE is a separate lambda that keeps non-e-mail entries and maps e-mail
 * entries to null.
 */
package app.contacts2

import app.chats.data.GroupMemberRequestParams
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import kotlin.jvm.internal.Lambda

/**
 * Kinds 0 to 17 each have their own branch. Kind 18 and any larger kind fall to the description
 * branch.
 */
class ContactTransforms(arity: Int, private val kind: Int) : Lambda<Any>(arity), Function1<Any, Any> {

    companion object {
        val NORMALIZE_NUMBER = ContactTransforms(1, 0)
        val IS_NOT_EMAIL = ContactTransforms(1, 1)
        val WRAP_CONTACT = ContactTransforms(1, 2)
        val SPLIT_BY_EMAIL = ContactTransforms(1, 3)
        val CONTACT_TYPE_NAME = ContactTransforms(1, 4)
        val TO_CONTACT_KEY = ContactTransforms(1, 5)
        val TRIM_FIRST = ContactTransforms(1, 6)
        val NON_EMPTY_FIRST = ContactTransforms(1, 7)
        val TRIM_SECOND = ContactTransforms(1, 8)
        val NON_EMPTY_SECOND = ContactTransforms(1, 9)
        val TRIM_THIRD = ContactTransforms(1, 10)
        val NON_EMPTY_THIRD = ContactTransforms(1, 11)
        val FIRST_CHAR = ContactTransforms(1, 12)
        val IS_LETTER = ContactTransforms(1, 13)
        val TRIM_FOURTH = ContactTransforms(1, 14)
        val IS_EMAIL = ContactTransforms(1, 15)
        val COMMUNICATION_VALUE = ContactTransforms(1, 16)
        val COMMUNICATION_KIND = ContactTransforms(1, 17)
        val COMMUNICATION_DESCRIPTION = ContactTransforms(1, 18)

        /** A number offered in the choose-communication dialog, or null for an e-mail (those go apart). */
        val TO_CHOICE: (com.telvafen.syronor.contacts.CommunicationInfo) -> com.telvafen.syronor.contacts.CommunicationInfo? =
            { if (it.type != CommunicationType.EMAIL) it else null }
    }

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val info = p1 as CommunicationInfo
                // E-mail values pass through unchanged. For any other entry, the characters
                // matched by regexForComparison are removed. The '+' is put back when the trimmed
                // value began with one, so the prefix survives even if the regex strips it.
                val normalized = if (info.type != CommunicationType.EMAIL) {
                    val value = info.value
                    // A leading '+' survives the removal of formatting characters
                    val hasPlus = value.trim().startsWith('+')
                    val digits = CommunicationInfo.regexForComparison.replace(value, "")
                    if (hasPlus) "+$digits" else digits
                } else info.value
                return normalized
            }
            1 -> {
                val info = p1 as CommunicationInfo
                return info.type != CommunicationType.EMAIL
            }
            2 -> return ImmutableContactView(p1 as ImmutableContact)
            3 -> {
                val contact = p1 as ImmutableContact
                return with(contact) {
                    // Android contacts with phones and several e-mails are split into a phone entry and an e-mail entry
                    if (contactType == ContactType2.Android && regularPhones.any() && emails.count() > 1)
                        listOf(
                            copy(communication = regularPhones.toList()),
                            copy(communication = communication.filter { it.type == CommunicationType.EMAIL }))
                    else listOf(this)
                }
            }
            4 -> return (p1 as ImmutableContact).contactType.groupName
            5 -> {
                val contact = p1 as ImmutableContact
                // The key is made of the contact's unique identifier, its extension without prefix
                // and its bridge number.
                return GroupMemberRequestParams(contact.uniqueIdentifier, contact.extensionWithoutPrefix,
                    contact.bridgeNumber)
            }
            6 -> return (p1 as String).trim()
            7 -> return (p1 as String).isNotEmpty()
            8 -> return (p1 as String).trim()
            9 -> return (p1 as String).isNotEmpty()
            10 -> return (p1 as String).trim()
            11 -> return (p1 as String).isNotEmpty()
            // This throws for an empty string, so input must be non-empty; the NON_EMPTY kinds
            // provide that check.
            12 -> return (p1 as String)[0]
            13 -> return (p1 as Char).isLetter()
            14 -> return (p1 as String).trim()
            15 -> return (p1 as CommunicationInfo).type == CommunicationType.EMAIL
            16 -> return (p1 as CommunicationInfo).value
            17 -> return (p1 as CommunicationInfo).type.key
            else -> return (p1 as CommunicationInfo).type.description
        }
    }
}
