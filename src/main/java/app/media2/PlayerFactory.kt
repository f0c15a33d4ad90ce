/*
 * Carries the Android context and data source provider used to build the chat's audio player.
 */
package app.media2

import android.content.Context
import app.audio.PlaybackDependencies as ExoDataSourceProvider

class PlayerFactory(val context: Context, exoDataSourceProvider: ExoDataSourceProvider) {
    val exoDataSourceProvider = exoDataSourceProvider
        get() = field
}
