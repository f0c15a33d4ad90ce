package O7

import app.pairs.PairCombiner
import io.reactivex.rxjava3.functions.Function3

/**
 * The tuple combiners that combineLatest and zip callers name: two sources into a Pair (the
 * shared pairing combiner [PairCombiner.INSTANCE]), three into a Triple. The video screen pairs the camera
 * permission with the call scope, and the device orientation with the call scope.
 */
object Combiners {
    @JvmField
    val TWO_SOURCES = PairCombiner.INSTANCE

    @JvmField
    val THREE_SOURCES = Function3<Any, Any, Any, Triple<Any, Any, Any>> { first, second, third ->
        Triple(first, second, third)
    }

    /** The pairing combiner under CompositeCallback's names (ARRAY_PAIR goes through FunctionAdapter). */
    @JvmField
    val PAIR = PairCombiner.INSTANCE

    @JvmField
    val ARRAY_PAIR = PairCombiner.INSTANCE

    @JvmField
    val TRIPLE = THREE_SOURCES

    @JvmField
    val permissionCombiner = PairCombiner.INSTANCE

    @JvmField
    val orientationCombiner = PairCombiner.INSTANCE
}
