package app.audio

import android.content.Context
import androidx.media3.datasource.DataSource
import app.providers.CallbackProvider
import app.shared.createUnsafeLazy
import com.telvafen.myphone.IMyPhoneController

class PlaybackDependencies(
  context: Context,
  val cacheProvider: ExoCacheProvider,
  val myPhoneController: IMyPhoneController
) {
  /**
   * Read nowhere: the player's data source (dataSource below) builds its own cache data source
   * factory.
   */
  val cacheDataSourceFactory: DataSource.Factory = object : DataSource.Factory {}

  /**
   * Built on first access without locking; the player reads it once, at construction.
   */
  val dataSource: Lazy<Any> = createUnsafeLazy(CallbackProvider(this, 7, context))
}
