/*
 * An Rx action on the holder: kind 0 abandons its audio mode with true, and every other kind sets
 * audio mode 3.
 */
package app.audio

import app.dispatch3.DispatchHolder
import io.reactivex.rxjava3.functions.Action

class AudioFocusAction(
  val owner: DispatchHolder,
  val kind: Int
) : Action {
  override fun run() {
    when (kind) {
      0 -> owner.abandonAudioMode(true)
      else -> owner.setAudioMode(3)
    }
  }
}
