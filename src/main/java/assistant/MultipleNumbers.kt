package assistant

import com.telvafen.syronor.contacts.ImmutableContact

/** The contact found has several callable numbers, so the user has to pick one. */
data class MultipleNumbers(val contact: ImmutableContact) : CallResult
