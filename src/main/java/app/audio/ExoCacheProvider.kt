/*
 * Holds a lazily built media cache, copies media through it into files, and reacts to profile
 * changes. Building the object forces the cache into being, because the verbose log in init reads
 * the cache. Profile changes are mapped, filtered, grouped by profile key, and each group is
 * handled by a wrapper of kind 27. File copies read through a cache data source that uses the
 * cache and an upstream source from the given factory.
 */
package app.audio

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import android.content.Context
import android.net.Uri
import app.callbacks.ProfileCacheAction
import app.tasks.ProviderLambda
import app.consumers.ObservableWrapper
import app.desktop.LogLevel
import app.desktop.ProfileMappers
import app.format.bytesToSizeMetric
import app.shared.createUnsafeLazy
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.CompletableSource

class ExoCacheProvider(
  val context: Context,
  val profileRegistry: ProfileRegistry,
  val log: Logger,
  val schedulerProvider: SchedulerProvider,
) {
  val cacheLazy: Lazy<Any?> = createUnsafeLazy(ProviderLambda(19, this))

  val cache: SimpleCache
    /**
     * The lazy value is untyped, so each read casts it. The first read creates the cache.
     */
    @JvmName("cacheValue") get() = cacheLazy.value as SimpleCache

  /** The cache, under the getter name the cache-clearing task calls. */
  fun getCache(): SimpleCache = cache

  init {
    if (log.level <= LogLevel.Verbose) {
      val size = cache.keys.size
      val diskSpace = with(cache) {
        // The cache's space is read while holding the cache's own monitor.
        synchronized(this) {
          cacheSpace
        }
      }
      log.sink.write(
        LogLevel.Verbose,
        tag,
        "cache has $size items, " +
          "disk space ${diskSpace.bytesToSizeMetric()}"
      )
    }

    val registrationsFlow = RxJavaPlugins.onAssembly(profileRegistry.profileChanges)
      .map(ProfileMappers.profilesMapper)
      .filter(ProfileMappers.profilesFilter)

    // Each profile key gets its own group, so the wrapper sees the changes for one profile as a
    // single stream.
    registrationsFlow.groupBy(AudioFunctions.profileKey)
      .flatMapCompletable(ObservableWrapper(27, this) as Function<Any, CompletableSource>)
      .subscribe()
  }

  fun getFilesForProfile(
    profileGuid: String
  ): Completable {
    val completable: Completable = Completable.fromAction(ProfileCacheAction(this, 5, profileGuid))
    // The action runs on the io scheduler, and its completion is delivered on the main scheduler.
    return completable.subscribeOn(schedulerProvider.io()).observeOn(RxSchedulers.main)
  }

  fun downloadToFile(
    mediaUri: Uri,
    outputFile: File,
    resolverProvider: DataSource.Factory
  ) {
    // An existing file is reused and overwritten. Only a failed creation of a missing file throws.
    if (!outputFile.exists() && !outputFile.createNewFile()) {
      throw RuntimeException("failed to create the output file")
    }

    // No cache write sink is given, so bytes come from the cache when present and otherwise from
    // upstream, but they are not stored back into the cache.
    val source = CacheDataSource(
      cache,
      resolverProvider.createDataSource(),
      FileDataSource(),
      null,
      0, null
    )

    try {
      // The spec starts at position 0 with length -1, so open returns the resolved length of the
      // whole resource.
      val contentLength = source.open(
        DataSpec(
          mediaUri,
          0L,
          1,
          null,
          Collections.emptyMap<String, String>(),
          0L,
          -1L,
          null,
          0
        )
      )

      // -1: length unknown
      if (contentLength == -1L) {
        throw IllegalArgumentException("no data to read")
      }

      // The copy stops when the counted length is used up or the source reports end of input. For
      // example, a length of 10000 is copied as reads of 4096, 4096 and 1808.
      var bytesRemaining = contentLength
      val data = ByteArray(4096)
      FileOutputStream(outputFile).use { outputStream ->
        var bytesRead = 0
        // -1: end of input
        while (bytesRemaining > 0 && bytesRead != -1) {
          bytesRead = source.read(data, 0, 4096)
          if (bytesRead != -1) {
            outputStream.write(data, 0, bytesRead)
            bytesRemaining -= bytesRead
          }
        }
      }
    } finally {
      // The source is closed even when opening or copying throws.
      source.close()
    }
  }

  companion object {
    val tag = "Dialer.ExoCacheProvider"

    /** The same tag, under the name the cache-clearing task logs with. */
    val TAG get() = tag

    @JvmStatic
    fun filterMatching(
      keys: HashSet<String>,
      prefix: String
    ): ArrayList<String> {
      // The separator keeps prefix "ab" from matching a key such as "abc|x". Only keys that begin
      // exactly with "ab|" match.
      val keyPrefix = "$prefix|"
      return keys.filterTo(ArrayList()) { key -> key.startsWith(keyPrefix, false) }
    }

    /** The same, for the key set the cache gives. */
    @JvmStatic
    fun filterMatching(keys: Set<String>, prefix: String): ArrayList<String> = filterMatching(HashSet(keys), prefix)
  }
}
