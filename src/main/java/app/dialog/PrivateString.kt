package app.dialog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.telvafen.syronor.util.PrivateString")
@JvmInline
value class PrivateString(val value: String) {
    /**
     * The full value must never reach logs through string templates.
     */
    override fun toString(): String = value.mask()
    companion object {
        // Keeps only the first half of the text and marks the cut with an ellipsis.
        private fun String.mask(): String {
            // For example, "secret12" keeps "secr...". The check length <= keep holds only for the
            // empty string, so every non-empty value is cut.
            val keep = length / 2
            return if (length <= keep) this else take(keep) + "..."
        }
    }
}
