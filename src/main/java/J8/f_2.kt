/*
 * Factory creating a SemaphoreSegment from the given index and previous segment, passing 0 as the
 * third argument.
 */
package J8

import kotlinx.coroutines.sync.SemaphoreSegment

object f_2 : (Long, SemaphoreSegment?) -> SemaphoreSegment {
	override fun invoke(index: Long, prev: SemaphoreSegment?): SemaphoreSegment =
		SemaphoreSegment(index, prev, 0)
}
