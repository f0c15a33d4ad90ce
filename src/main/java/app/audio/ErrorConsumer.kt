package app.audio

import app.dispatch3.DispatchHolder
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorConsumer(
    private val owner: DispatchHolder,
    private val kind: Int,
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Kinds 0 and 2 switch the owner's audio mode to 1 and 3 and ignore the error, while kind
        // 1 and any other kind log the failure with an audio focus purpose.
        when (this.kind) {
            0 -> owner.setAudioMode(1)
            1 -> DispatchHolder.logRequestFailure(
                owner,
                e,
                AudioFocusPurpose.RINGTONE,
            )

            2 -> owner.setAudioMode(3)
            else -> DispatchHolder.logRequestFailure(
                owner,
                e,
                AudioFocusPurpose.SPEECH,
            )
        }
    }
}
