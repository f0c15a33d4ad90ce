package tracks

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

/**
 * Makes the selectable entries of one track group for a renderer: one per track, with the
 * renderer's support level for it ([support], indexed by track).
 */
fun interface TrackInfoFactory {
    fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): ImmutableList<Any>
}

/** The constraints a track selection works under (preferred languages, sizes, bitrates). */
open class SelectorParameters

/** One selectable track: its renderer, group and index in it, the parameters and its support. */
class TrackEntry(
    val rendererIndex: Int,
    val group: TrackGroup,
    val trackIndex: Int,
    val parameters: SelectorParameters,
    val support: Int,
)
