package common

import app.chats.data.MyPhoneState
import app.desktop.Profile
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Predicate

/**
 * A test against a captured [value], picked by [kind]: 8 finds the same contact as [value] (by
 * identity, for replacing it in a list), 29 keeps the session (MyPhoneState) whose profile has the
 * guid [value] (the account key the contact list passes; any session while it is null); other kinds keep values equal to [value]. [invert]
 * turns the answer round.
 */
class MatchPredicate(private val kind: Int, private val value: Any?, private val invert: Boolean) : Predicate<Any> {

    constructor(kind: Int, value: Any?) : this(kind, value, false)

    override fun test(t: Any): Boolean {
        val matches = when (kind) {
            8 -> (t as ImmutableContact).identityEquals(value as ImmutableContact?)
            29 -> value == null || ((t as MyPhoneState).profile as? Profile)?.guid == value
            else -> t == value
        }
        return matches != invert
    }
}
