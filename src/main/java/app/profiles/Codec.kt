/*
 * Value type for a codec entry whose equality and hash both use id and enabled, so codecs with the
 * same id but different flags are unequal.
 */
package app.profiles

class Codec (
    val id: String,
    val enabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Codec) {
            return id == other.id && enabled == other.enabled
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "Codec(id=$id, isEnabled=$enabled)"
    }
}
