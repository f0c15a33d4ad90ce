package app.audio

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.desktop.LogLevel
import com.google.common.util.concurrent.UncheckedExecutionException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MediaCallable(
  val owner: MetadataRetriever,
  val mediaUri: Uri,
  val kind: Int
) : Callable<Any> {
  /**
   * Kind 0 reads through the shared metadata cache, and any other kind does the actual extraction
   * that the cache calls on a miss.
   */
  override fun call(): Any = when (kind) {
    0 -> {
      val retriever = owner
      val uri = mediaUri
      val cache = retriever.metadataCache.value as g5.o_2
      val key = uri.toString()
      val loader = MediaCallable(retriever, uri, 1)
      val segments = cache.i
      val valueLoader = com.google.android.material.internal.z_2(22, loader)

      // look the key up in its cache segment, loading it when missing or expired
      val hash = segments.c(key)
      val segment = segments.e(hash)
      val value: Any?
      try {
        // An empty segment, or an entry that is missing or expired, falls to a load; an entry
        // whose load is still running is awaited, not loaded twice.
        value = if (segment.V != 0) {
          val entry = segment.j(hash, key)
          if (entry != null) {
            val now = segment.i.g0.a()
            val cached = segment.k(entry, now)
            if (cached != null) {
              segment.p(entry, now)
              cached
            } else {
              val reference = entry.c()
              if (reference.b()) {
                segment.z(entry, key, reference)
              } else {
                segment.l(key, hash, valueLoader)
              }
            }
          } else {
            segment.l(key, hash, valueLoader)
          }
        } else {
          segment.l(key, hash, valueLoader)
        }
      } catch (e: ExecutionException) {
        val cause = e.cause
        if (cause is Error) {
          throw B8.y_2(cause)
        }
        if (cause is RuntimeException) {
          throw UncheckedExecutionException(cause)
        }
        throw e
      } finally {
        // The segment's cleanup runs after every lookup, hit or miss.
        segment.m()
      }
      value as MediaInfo
    }
    else -> {
      val retriever = owner
      val uri = mediaUri
      try {
        val metadataRetriever = MediaMetadataRetriever()
        metadataRetriever.setDataSource(
          retriever.context,
          uri
        )

        // Missing or non-numeric duration becomes 0 ms, and a missing title becomes an empty
        // string.
        val duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
          ?.toLongOrNull()
          ?: 0L

        val title = metadataRetriever.extractMetadata(
          MediaMetadataRetriever.METADATA_KEY_TITLE
        ) ?: ""

        MediaInfo(
          title,
          duration.toDuration(DurationUnit.MILLISECONDS)
        )
      } catch (ex: Exception) {
        if (retriever.log.level <= LogLevel.Error) {
          val message = "extractDurationInSeconds for `$uri` failed - ${ex.message}"
          retriever.log.sink.write(LogLevel.Error, MetadataRetriever.TAG, message)
        }

        MediaInfo.empty
      }
    }
  }
}
