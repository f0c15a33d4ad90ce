package r8

/** Kotlin's range of ints under the short name the code casts to (a slice of a text, see u8.h.N). */
typealias f_2 = IntRange
