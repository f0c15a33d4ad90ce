/*
 * Value object for the action that asks the user to pick an SMS provider for a number. Equality,
 * hash and text form use both number and name, so two instances with the same pair compare equal,
 * and a null name hashes as 0.
 */
package app.queues.adapter

class ChooseProvider(
    val number: String,
    val name: String?,
) : SmsAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when {
            other !is ChooseProvider -> false
            other.number != number -> false
            else -> other.name == name
        }
    }

    override fun hashCode(): Int {
        return (number.hashCode() * 31) + name.hashCode()
    }

    override fun toString(): String {
        return "ChooseProvider" +
            "(" +
            "number=" +
            "" +
            number +
            ", name=" +
            "" +
            name +
            ")"
    }
}
