package app.util

import kotlin.math.roundToInt

/**
 * Rounding to the nearest int (halves round up), as view sizes and offsets need it.
 */
object MathUtils {
    @JvmStatic
    fun round(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}
