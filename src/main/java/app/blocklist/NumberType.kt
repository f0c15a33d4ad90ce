package app.blocklist

import java.util.EnumSet

/**
 * Kind of number a contact or call party stands for. Each kind but None carries the bit that the
 * server's DnType uses for it, so a set of kinds can be sent as one mask (sysExtsMask).
 */
enum class NumberType(val flag: Int) {
    None(0),
    Extension(1),
    Queue(2),
    RingGroup(4),
    IVR(8),
    Fax(16),
    Conference(32),
    Parking(64),
    ExternalLine(128),
    SpecialMenu(256),
    Service(512);

    /**
     * A number of the system itself (queue, ring group, IVR, conference, parking, ...) rather than
     * one user's extension; such numbers have no chat address of their own.
     */
    fun isGroup(): Boolean = this != None && this != Extension

    /** Reached on the system by its number only: no user, first number or chat stands behind it. */
    fun isAvailable(): Boolean = isGroup()

    /** Has no user presence, so the contact list shows no status for it. */
    fun hidesStatus(): Boolean = isGroup()

    companion object {
        /** Every kind that has a bit of its own, None left out. */
        @JvmField
        val flagSet: Set<NumberType> = EnumSet.complementOf(EnumSet.of(None))

        /** The mask of all bits of the given kinds. */
        @JvmStatic
        fun combineFlags(types: Set<NumberType>): Int {
            var mask = 0
            for (type in types) {
                mask = mask or type.flag
            }
            return mask
        }
    }
}
