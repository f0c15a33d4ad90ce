/*
 * Supplies the small value conversions that the developer screen chains into its streams: text to
 * a clamped minute interval, extension info to its subscriptions, numbers to ints or quality
 * modes, four numbers to a quality mode, and a Boolean negation. Instances are shared through
 * companion constants, and several constants are aliases of the same object.
 */
package dorvatro

import app.limits.IntervalLimits
import com.telvafen.myphone.proto.MyExtensionInfo
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

/**
 * One class serves three function interfaces; kind chooses the apply behaviour, and b and test
 * ignore kind.
 */
class DevValueFunctions(private val kind: Int) : Function<Any, Any>,
    io.reactivex.rxjava3.functions.Function4<Any, Any, Any, Any, Any>,
    Predicate<Any> {
    companion object {
        val MINUTES_PARSER: DevValueFunctions = DevValueFunctions(0)
        val ROUTING_MODE_SELECTOR: DevValueFunctions = DevValueFunctions(3)
        val EXTENSION_NAME_MAPPER: DevValueFunctions = DevValueFunctions(1)
        val FLOAT_TO_INT: DevValueFunctions = DevValueFunctions(2)
        val FLOAT_TO_INT_FRAMES: DevValueFunctions = DevValueFunctions(6)
        val FLOAT_TO_INT_SAMPLE: DevValueFunctions = DevValueFunctions(5)
        val QUALITY_MODE_BY_INDEX: DevValueFunctions = DevValueFunctions(4)

        // The developer screen (DevFragment) reads the same functions under these names.
        /** Shows the unlock prompt only while the screen is still locked (test gives the inverse). */
        val UNLOCK_FILTER: DevValueFunctions = MINUTES_PARSER
        val TEXT_TO_INTERVAL: DevValueFunctions = MINUTES_PARSER
        val STATUS_MAPPER: DevValueFunctions = EXTENSION_NAME_MAPPER
        val AUDIO_STATE_COMBINER: DevValueFunctions = ROUTING_MODE_SELECTOR
        val TEXT_TO_MODE: DevValueFunctions = QUALITY_MODE_BY_INDEX
        val SLIDER_TO_LEVEL: DevValueFunctions = FLOAT_TO_INT
        val SLIDER_TO_LABEL: DevValueFunctions = FLOAT_TO_INT
    }

    override fun apply(obj: Any): Any {
        when (kind) {
            0 -> {
                val value: String = obj.toString()
                var minutes: Long = IntervalLimits.DEFAULT_INTERVAL.inWholeMinutes
                // Text that is not a whole number, or that overflows a Long, throws inside toLong,
                // and the default interval is kept.
                try {
                    minutes = value.toLong()
                } catch (e: Exception) {
                }
                // Clamp between one minute and the maximum interval
                var duration = minutes.toDuration(DurationUnit.MINUTES)
                // Example: "0" or "-5" becomes one minute, while a value above MAX_INTERVAL is cut
                // down to MAX_INTERVAL.
                if (duration < 1.toDuration(DurationUnit.MINUTES)) {
                    duration = 1.toDuration(DurationUnit.MINUTES)
                } else if (duration > IntervalLimits.MAX_INTERVAL) {
                    duration = IntervalLimits.MAX_INTERVAL
                }
                return duration
            }
            1 -> return (obj as MyExtensionInfo).getSubscriptionsList()
            4 -> {
                // The number is used as an index into QualityMode.entries, so a value outside 0
                // until the entry count throws IndexOutOfBoundsException.
                return QualityMode.entries[(obj as Number).toInt()]
            }
            // Truncates toward zero, so 2.9 gives 2 and -1.5 gives -1; kinds 2, 3 and 6 take the
            // same path through else.
            5 -> return (obj as Number).toFloat().toInt()
            else -> return (obj as Number).toFloat().toInt()
        }
    }

    override fun apply(obj: Any, obj2: Any, obj3: Any, obj4: Any): Any {
        val intValue: Int = (obj as Number).toInt()
        val intValue2: Int = (obj2 as Number).toInt()
        val intValue3: Int = (obj3 as Number).toInt()
        val intValue4: Int = (obj4 as Number).toInt()
        // Ignores kind and returns HardwareBased only when the first two values match and the last
        // two match after truncation to Int; for example 48000, 48000.0, 10, 10 gives
        // HardwareBased, and any mismatch gives Low.
        if (intValue == intValue2 && intValue3 == intValue4) {
            return QualityMode.HardwareBased
        }
        return QualityMode.Low
    }

    override fun test(obj: Any): Boolean {
        // Throws ClassCastException for any value that is not a Boolean.
        return !(obj as Boolean)
    }
}
