/*
 * Serves getRandom from a RandomThreadLocal, casting its stored value to Random.
 */
package app.random

import java.util.Random

class RandomProvider : BaseRandomProvider() {
    private val randomSource = RandomThreadLocal(3)
    override fun getRandom(): Random = randomSource.get() as Random
}
