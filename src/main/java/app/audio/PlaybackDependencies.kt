package app.audio

import android.content.Context
import app.providers.CallbackProvider
import app.shared.createUnsafeLazy
import com.telvafen.myphone.IMyPhoneController

class PlaybackDependencies(
  context: Context,
  val cacheProvider: ExoCacheProvider,
  val myPhoneController: IMyPhoneController
) {
  /**
   * Passed through the player's constructor without being read here.
   */
  val cacheDataSourceFactory: A1.X_2 = A1.X_2(13, this)

  /**
   * Built on first access without locking; the player reads it once, at construction.
   */
  val dataSource: Lazy<Any> = createUnsafeLazy(CallbackProvider(this, 7, context))
}
