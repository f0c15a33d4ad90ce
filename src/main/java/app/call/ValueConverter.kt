/*
 * Groups small RxJava mapper, predicate and combiner functions as enum constants. Constants
 * without their own apply fall back to a cast to Boolean. All constants share the empty-list test
 * and the three-flag video codec combiner.
 */
package app.call

import telecom.TelecomType
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate

internal enum class ValueConverter :
    Function<Any, Any>,
    Function3<Boolean, Boolean, Boolean, VideoCodecSettings>,
    Predicate<List<*>> {

    IGNORE_ERROR {
        // An item that is not a Throwable fails the cast with a ClassCastException.
        override fun apply(item: Any) = with(receiver = item as Throwable) {
            Unit
        }
    },

    IS_ENABLED {
        override fun apply(item: Any) = item as TelecomType != TelecomType.Disabled
    },

    IS_NOT_EMPTY {
        override fun apply(item: Any) = !(item as List<*>).isEmpty()
    },

    IDENTITY_A,

    PARSE_FLOAT {
        // Text that is not a number maps to 0.0f instead of failing, as PARSE_INT does with 0.
        override fun apply(item: Any) = (item as String).toFloatOrNull() ?: 0.0f
    },

    PARSE_INT {
        override fun apply(item: Any) = (item as String).toIntOrNull() ?: 0
    },

    IDENTITY_B,

    IDENTITY_C,
    ;

    override fun apply(item: Any): Any = item as Boolean

    override fun test(item: List<*>): Boolean = item.isEmpty()

    /**
     * The argument order differs from the field order: (true, false, false) gives vp9 true, with
     * h264 and vp8 false.
     */
    override fun apply(
        arg1: Boolean,
        arg2: Boolean,
        arg3: Boolean,
    ) = VideoCodecSettings(
        h264 = arg2,
        vp8 = arg3,
        vp9 = arg1,
    )
}
