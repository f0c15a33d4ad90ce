@file:JvmName("FlagsKt")

package app.util

/** True when every bit of [flag] is set in [value]. */
fun hasFlag(value: Int, flag: Int): Boolean = value and flag == flag

@JvmName("hasFlagOf")
fun Int.hasFlag(flag: Int): Boolean = hasFlag(this, flag)
