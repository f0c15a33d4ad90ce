package app.audio

import app.dispatch3.DispatchHolder
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * What AudioFocusSource does around a focus request, by kind: 0 and 2 run when the request is
 * disposed and give the focus back (the ringtone keeps the audio mode, speech returns it to
 * normal); 1 and 3 log a failed request for the ringtone or for speech.
 */
class AudioFocusCallback(
  val owner: DispatchHolder,
  val kind: Int
) : Action, Consumer<Throwable> {
  override fun run() {
    owner.abandonAudioMode(kind != 0)
  }

  override fun accept(error: Throwable) {
    DispatchHolder.logRequestFailure(owner, error, if (kind == 1) AudioFocusPurpose.RINGTONE else AudioFocusPurpose.SPEECH)
  }
}
