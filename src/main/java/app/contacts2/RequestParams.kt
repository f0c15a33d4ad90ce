/*
 * Value object for a number lookup: two requests are equal only when both number and
 * isLocalExtension match, and hashCode combines the same two fields.
 */
package app.contacts2

class RequestParams(val number: String, val isLocalExtension: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestParams) return false
        return this.number == other.number && this.isLocalExtension == other.isLocalExtension
    }

    override fun hashCode(): Int {
        return number.hashCode() * 31 + isLocalExtension.hashCode()
    }

    override fun toString(): String {
        return "RequestParams(number=" + this.number + ", isLocalExtension=" + this.isLocalExtension + ")"
    }

    /** Only local extensions are matched, not the other contact sources. */
    val localOnly: Boolean get() = isLocalExtension
}
