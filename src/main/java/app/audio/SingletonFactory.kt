/*
 * Each invoke builds a new object for its kind: a cache of at most 100 entries, a single-thread
 * executor, or a tone generator. The companion fields only fix the kind of each factory.
 */
package app.audio

import android.media.AudioManager
import android.media.ToneGenerator
import com.google.common.cache.CacheBuilder
import java.util.concurrent.Executors

class SingletonFactory private constructor(
  private val kind: Int
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> {
      val builder = CacheBuilder.newBuilder()
      builder.maximumSize(100L)
      builder.build<Any, Any>()
    }
    1 -> {
      Executors.newSingleThreadExecutor(NamedThreadFactory(0))
    }
    else -> {
      // The tone generator plays on the DTMF stream at volume 100, the top of its 0 to 100 range.
      val streamType = AudioManager.STREAM_DTMF
      val volume = 100
      ToneGenerator(streamType, volume)
    }
  }

  companion object {
    @JvmField
    val metadataCacheFactory = SingletonFactory(0)

    @JvmField
    val executorFactory = SingletonFactory(1)

    @JvmField
    val toneGeneratorFactory = SingletonFactory(2)

    /** TonePlayer's name for the tone generator's factory. */
    @JvmField
    val toneFactory = toneGeneratorFactory
  }
}
