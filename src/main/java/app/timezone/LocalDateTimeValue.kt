/*
 * Wraps a LocalDateTime so that ordering, equality, hashing and text all follow the wrapped value,
 * and two wrappers holding equal date-times are equal and hash alike. MIN and MAX wrap the extreme
 * representable date-times and can serve as bounds.
 */
package app.timezone

import java.time.LocalDateTime

/**
 * A wrapper for [LocalDateTime] that implements [Comparable].
 */
internal class LocalDateTimeValue(
    val value: LocalDateTime
) : Comparable<LocalDateTimeValue> {
    override fun compareTo(other: LocalDateTimeValue): Int = value.compareTo(other.value)
    override fun equals(other: Any?): Boolean = this === other
        || (other is LocalDateTimeValue && this.value == other.value)
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value.toString()
    companion object {
        val MIN = LocalDateTimeValue(LocalDateTime.MIN)
        val MAX = LocalDateTimeValue(LocalDateTime.MAX)
    }
}
