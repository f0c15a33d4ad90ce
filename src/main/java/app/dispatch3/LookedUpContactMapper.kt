package app.dispatch3

import app.tasks.KeypadMode
import app.tasks.KeypadState
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.dialer.keypad.ExtensionStatus
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns the answer of a contact lookup into what the screen shows for the looked-up number,
 * picked by kind: 1 is the keypad state for the typed number (the found contact's name, or the
 * unresolved state when nothing matched), 5 is one recording participant (the found contact's
 * name, picture and initials, else the participant's own display name).
 */
class LookedUpContactMapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        1 -> {
            val state = first as KeypadState
            val contact = contactOf(value)
            if (contact == null || contact.displayName.isEmpty()) {
                state
            } else {
                KeypadState(second as String, contact.displayName, ExtensionStatus.EMPTY, fourth as KeypadMode)
            }
        }
        5 -> {
            val displayName = first as String
            val number = fourth as String
            val contact = contactOf(value)
            if (contact == null) {
                app.recording.RecordingParticipant(displayName, number, "", "")
            } else {
                val name = if (contact.displayName.isEmpty()) displayName else contact.displayName
                app.recording.RecordingParticipant(name, number, contact.pictureUrl, contact.initials)
            }
        }
        else -> throw IllegalArgumentException("unknown adapter kind $kind")
    }

    /** The contact a lookup found: an Optional's value, a list's first item, or the value itself. */
    private fun contactOf(value: Any?): ImmutableContact? = when (value) {
        is Optional<*> -> (if (value.isPresent) value.get() else null) as? ImmutableContact
        is List<*> -> value.firstOrNull() as? ImmutableContact
        else -> value as? ImmutableContact
    }
}
