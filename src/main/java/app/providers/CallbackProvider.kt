package app.providers

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import app.audio.PlaybackDependencies

/**
 * Builds, on first use, what a lazy value of its owner holds; [kind] picks what: 7 is the players'
 * data source factory of the playback dependencies ([owner]) for the context ([arg]): remote media
 * are read over HTTP through the app's media cache (ExoCacheProvider), local ones from their files.
 */
class CallbackProvider(val owner: Any?, val kind: Int, val arg: Any?) : () -> Any {

    override fun invoke(): Any = when (kind) {
        7 -> {
            val dependencies = owner as PlaybackDependencies
            val cached = object : DataSource.Factory {
                override fun createDataSource(): DataSource = CacheDataSource(
                    dependencies.cacheProvider.cache,
                    DefaultHttpDataSource(HTTP_TIMEOUT_MS, HTTP_TIMEOUT_MS, null),
                    FileDataSource(),
                    null,
                    0,
                    null
                )
            }
            DefaultDataSource.Factory(arg as Context, cached)
        }
        else -> throw IllegalArgumentException("unknown provider kind $kind")
    }

    private companion object {
        const val HTTP_TIMEOUT_MS = 8000
    }
}
