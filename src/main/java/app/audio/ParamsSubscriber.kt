package app.audio

internal class ParamsSubscriber(
    private val owner: AudioParametersService,
    private val kind: Int,
) : v7.t_2 {
    /**
     * Kind 0 emits the hardware frames per burst and any other kind emits the hardware sample
     * rate, both read from the lazily loaded parameters.
     */
    override fun l(emitter: I7.c_2) {
        when (this.kind) {
            0 -> {
                emitter.b((owner.hardwareParams.value as AudioParameters).framesPerBurst)
            }

            else -> {
                emitter.b((owner.hardwareParams.value as AudioParameters).sampleRate)
            }
        }
    }
}
