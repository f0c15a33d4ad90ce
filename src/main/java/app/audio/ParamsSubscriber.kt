/*
 * On subscribe, emits one value from the service's hardware parameters: frames per burst for kind
 * 0 and sample rate for any other kind. The first use loads the lazy parameters on the subscribing
 * thread.
 */
package app.audio

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

internal class ParamsSubscriber(
    private val owner: AudioParametersService,
    private val kind: Int,
) : SingleOnSubscribe<Int> {
    override fun subscribe(emitter: SingleEmitter<Int>) {
        when (this.kind) {
            0 -> {
                emitter.onSuccess((owner.hardwareParams.value as AudioParameters).framesPerBurst)
            }

            else -> {
                emitter.onSuccess((owner.hardwareParams.value as AudioParameters).sampleRate)
            }
        }
    }
}
