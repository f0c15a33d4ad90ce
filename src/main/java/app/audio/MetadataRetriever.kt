/*
 * Holds the context and logger that media lookups use, plus a cache created on first read by the
 * factory of kind 0, which keeps at most 100 entries.
 */
package app.audio

import android.content.Context
import app.functional.LazyValue
import app.shared.createUnsafeLazy
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

class MetadataRetriever(
  val context: Context,
  val schedulerProvider: SchedulerProvider,
  val log: Logger
) {
  val metadataCache: LazyValue<Any> = createUnsafeLazy(SingletonFactory.metadataCacheFactory)

  companion object {
    val TAG = "Dialer.MetadataRetriever"
  }
}
