/*
 * Builds objects on demand from a case number. The companion holds one shared factory per case, 0
 * through 4.
 */
package app.desktop

import android.media.AudioManager
import android.media.ToneGenerator

import app.bitmap.EmptyCheckable
import app.audio.NamedThreadFactory

import java.util.concurrent.Executors

class LazyFactory(private val case: Int) : () -> Any? {
    companion object {
        @JvmField val defaultFactory = LazyFactory(0)
        @JvmField val wildcardFactory = LazyFactory(1)
        @JvmField val wildcardFactoryTwo = LazyFactory(2)
        @JvmField val toneGeneratorFactory = LazyFactory(3)
        @JvmField val executorFactory = LazyFactory(4)
    }

    /**
     * Every invoke builds a new object, because nothing is cached. Cases 1 and 2 both yield five
     * asterisks. Any case other than 0 to 3 falls to the single-thread executor.
     */
    override fun invoke(): Any? = when(case) {
        0 -> EmptyCheckable { true }
        1 -> "*".repeat(5)
        2 -> "*".repeat(5)
        // Uses the alarm stream at volume 30 on ToneGenerator's 0 to 100 scale.
        3 -> ToneGenerator(AudioManager.STREAM_ALARM, 30)
        else -> Executors.newSingleThreadExecutor(
            NamedThreadFactory(2)
        )
    }
}
