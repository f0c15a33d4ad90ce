package app.audio

import android.media.AudioManager
import android.media.ToneGenerator
import java.util.concurrent.Executors

class SingletonFactory private constructor(
  private val kind: Int
) : () -> Any {
  /**
   * Each kind builds a new object on every call, and the lazy holders keep it single.
   */
  override fun invoke(): Any = when (kind) {
    0 -> {
      val builder = g5.d_2.c()
      // Limits the metadata cache to 100 entries.
      builder.b(100L)
      g5.o_2(builder)
    }
    1 -> {
      Executors.newSingleThreadExecutor(NamedThreadFactory(0))
    }
    else -> {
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
  }
}
