package app.blocklist

import com.telvafen.myphone.proto.DnType

/**
 * The server's dn type bits of the system's own numbers (queues, ring groups, IVRs, ... : every
 * kind but None and Extension). A contact with one of them stands for a number, not a person.
 */
const val DN_TYPE_MASK: Int = 2 or 4 or 8 or 16 or 32 or 64 or 128 or 256 or 512

/** The NumberType that carries the same bit as the server's [dnType]; None for an unknown one. */
fun toNumberType(dnType: DnType): NumberType =
    NumberType.values().firstOrNull { it.flag == dnType.value } ?: NumberType.None
