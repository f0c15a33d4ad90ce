/*
 * Supplies the calling thread's ThreadLocalRandom whenever b() is asked for a Random.
 */
package q8

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class PlatformThreadLocalRandom : p8.a_2() {
	override fun b(): Random = ThreadLocalRandom.current()
}
