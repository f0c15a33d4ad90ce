package contactdata

import android.content.Context
import app.contacts.lambdas.ActionLambda
import com.telvafen.syronor.contacts.ImmutableContact

/**
 * Expands queue and ring-group contacts: each one is followed by a copy that dials the group
 * through the given prefix and is labelled with the queue caption (ActionLambda kind 26); other
 * contacts pass through as they are.
 */
class ContactExpander(val context: Context) {

    @Suppress("UNCHECKED_CAST")
    fun expand(contacts: Sequence<ImmutableContact>, prefix: String): Sequence<ImmutableContact> =
        contacts.flatMap { ActionLambda(receiver = this, caseIndex = 26, captured = prefix)(it) as Sequence<ImmutableContact> }
}
