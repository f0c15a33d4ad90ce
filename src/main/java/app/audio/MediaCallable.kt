/*
 * Kind 0 returns media info for a URI through the retriever's shared cache, which is keyed by the
 * URI string. On a miss, kind 0 uses kind 1 as the loader. Kind 1 reads the title and duration
 * with a platform metadata retriever and always releases it. Kind 1 never throws: any exception is
 * logged and becomes MediaInfo.empty, and the cache then keeps that empty value for the key.
 */
package app.audio

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.desktop.LogLevel
import com.google.common.cache.Cache
import com.google.common.util.concurrent.ExecutionError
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
  override fun call(): Any = when (kind) {
    0 -> {
      val retriever = owner
      val uri = mediaUri
      @Suppress("UNCHECKED_CAST")
      val cache = retriever.metadataCache.value as Cache<Any, Any>
      val key = uri.toString()
      val loader = MediaCallable(retriever, uri, 1)
      val value: Any?
      try {
        // A missing or expired entry is loaded; an entry whose load is still running is awaited,
        // not loaded twice.
        value = cache.get(key, loader)
      } catch (e: ExecutionException) {
        // An Error cause is rethrown as ExecutionError and a RuntimeException cause as
        // UncheckedExecutionException. Any other cause rethrows the original exception.
        val cause = e.cause
        if (cause is Error) {
          throw ExecutionError(cause)
        }
        if (cause is RuntimeException) {
          throw UncheckedExecutionException(cause)
        }
        throw e
      }
      value as MediaInfo
    }
    else -> {
      val retriever = owner
      val uri = mediaUri
      try {
        val metadataRetriever = MediaMetadataRetriever()
        try {
        metadataRetriever.setDataSource(
          retriever.context,
          uri
        )

        // The duration is read in milliseconds. For example, "12345" becomes 12.345 seconds. A
        // missing or non-numeric value gives 0.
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
        } finally {
          // Release runs on both success and failure, before the outer catch sees any exception.
          metadataRetriever.release()
        }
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
