package app.tasks

import com.telvafen.syronor.dialer.keypad.ExtensionStatus

/**
 * Value holder for keypad input, resolved name, extension status and available call action.
 */
class KeypadState(
    val input: String,
    val name: String?,
    val status: ExtensionStatus,
    val action: KeypadMode
) {
    /** The typed number the dial actions call, and the name resolved for it. */
    val destination: String get() = input
    val displayName: String? get() = name
    /** The keypad mode the call action runs in (KeypadVmImpl.beforeCall). */
    val callOptions: KeypadMode get() = action

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeypadState) return false
        if (input != other.input) return false
        if (name != other.name) return false
        if (status != other.status) return false
        return action == other.action
    }

    override fun hashCode(): Int {
        var result = input.hashCode()
        // A null name hashes to 0 through Kotlin's nullable hashCode, so it is consistent with
        // equals.
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeypadState(input=$input, name=$name, status=$status, action=$action)"
    }
}
