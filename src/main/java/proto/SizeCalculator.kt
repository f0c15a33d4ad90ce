package proto

/**
 * Encoded sizes in the protobuf wire format: a varint takes one byte per started group of seven
 * bits, and a field's tag is the varint of its number shifted left by the three wire-type bits.
 */
object SizeCalculator {

    /** Bytes of [value] as an unsigned 32-bit varint (1 to 5). */
    @JvmStatic
    fun varintSize(value: Int): Int = when {
        value and (-1 shl 7) == 0 -> 1
        value and (-1 shl 14) == 0 -> 2
        value and (-1 shl 21) == 0 -> 3
        value and (-1 shl 28) == 0 -> 4
        else -> 5
    }

    /** Bytes of the tag of field [fieldNumber]. */
    @JvmStatic
    fun tagSize(fieldNumber: Int): Int = varintSize(fieldNumber shl 3)
}
