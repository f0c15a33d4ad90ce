/*
 * Callback that ignores its throwable and calls segment.f(null); any kind other than 0 first
 * clears the segment's entry in d_2.g.
 */
package J8

class b_2(
	val segment: d_2,
	val owner: c_2,
	val kind: Int
) : (Throwable?) -> Unit {
	override fun invoke(throwable: Throwable?) {
		when (kind) {
			0 -> owner.javaClass
				.also { segment.f(null) }

			else -> {
				owner.javaClass
					.also { d_2.g[segment] = null }
					.also { segment.f(null) }
			}
		}
	}
}
