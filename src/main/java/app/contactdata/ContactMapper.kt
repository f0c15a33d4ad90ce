package app.contactdata

import io.reactivex.rxjava3.functions.Function

/**
 * Maps an update of a contact screen, picked by [kind]: 4 makes the badge's state
 * (ContactItemState) of the screen's [contact] and its temporary [type] for the update (whether
 * SMS can be sent).
 */
class ContactMapper(@JvmField val contact: Any?, @JvmField val kind: Int, @JvmField val type: Any?) : Function<Any, Any> {
    override fun apply(update: Any): Any = when (kind) {
        4 -> app.contactbadge.ContactItemState(contact as com.telvafen.syronor.contacts.ImmutableContact, type as com.telvafen.syronor.contacts.TemporaryContactType?, update as Boolean)
        // 10: the first value of the groups repository's members stream is its groups by id; the
        // extension of the member whose mobile or extension number is [type] (the searched
        // number), else "" when no colleague has it.
        10 -> {
            val number = type as String
            val member = (update as Map<*, *>).values.asSequence()
                .flatMap { (it as com.telvafen.myphone.proto.Groups).itemsList.asSequence() }
                .flatMap { it.members.itemsList.asSequence() }
                .firstOrNull { it.mobileNumber == number || it.extensionNumber == number }
            io.reactivex.rxjava3.core.Observable.just(member?.extensionNumber ?: "")
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
