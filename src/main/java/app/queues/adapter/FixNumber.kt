/*
 * Value object for the action that sends the user back to correct a number. It carries the number,
 * an optional name and the laxValidation flag, and all three take part in equality, hashing and
 * the text form.
 */
package app.queues.adapter

class FixNumber(
    val number: String,
    val name: String?,
    val laxValidation: Boolean,
) : SmsAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when {
            other !is FixNumber -> false
            other.number != number -> false
            other.name != name -> false
            else -> other.laxValidation == laxValidation
        }
    }

    override fun hashCode(): Int {
        // This is the usual 31-based mix of the three fields, and a null name adds 0.
        return ((number.hashCode() * 31) + name.hashCode()) * 31 + laxValidation.hashCode()
    }

    override fun toString(): String {
        return "FixNumber" + "(" +
            "number=" +
            "" +
            number +
            ", name=" +
            "" +
            name +
            ", laxValidation=" +
            "" +
            laxValidation +
            ")"
    }
}
