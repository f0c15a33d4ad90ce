package timeline

/*
 * Stand-ins for Media3's timeline (androidx.media3.common.Timeline and Timeline.Period; Media3 is
 * not served here): the periods a player plays and where the ad groups of one period stand.
 */

/** A player's periods, found by index or by uid. */
abstract class MediaTimeline {
    abstract fun isEmpty(): Boolean

    /** The index of the period with [uid], -1 when the timeline has none. */
    abstract fun indexOfPeriod(uid: Any?): Int

    abstract fun uidOfPeriod(index: Int): Any?

    /** Fills [period] with the period at [index] and gives it; [setIds] asks for its ids too. */
    abstract fun periodAt(index: Int, period: TimelinePeriod, setIds: Boolean): TimelinePeriod
}

/** One period: where it starts in its window and the start times of its ad groups. */
class TimelinePeriod {
    @JvmField
    var positionInWindowUs: Long = 0

    /** Each ad group's start in the period; Long.MIN_VALUE stands for the period's end. */
    @JvmField
    var adGroupTimesUs: LongArray = LongArray(0)

    /** The first ad group that starts after [positionUs], -1 when none. */
    fun adGroupIndexAfterPositionUs(positionUs: Long): Int {
        if (positionUs == Long.MIN_VALUE) return -1
        for (i in adGroupTimesUs.indices) {
            val time = adGroupTimesUs[i]
            if (time == Long.MIN_VALUE || time > positionUs) return i
        }
        return -1
    }
}
