package audio

import io.reactivex.rxjava3.functions.Function

/**
 * Value functions for the audio parameters on the developer screen; kind picks the behaviour.
 * SELECTED_MODE turns a (frames per burst, sample rate) pair into the packet time in
 * milliseconds (frames * 1000 / rate).
 */
class AudioParameterFunctions(private val kind: Int) : Function<Pair<Any, Any>, Float> {

    override fun apply(pair: Pair<Any, Any>): Float {
        val frames = (pair.first as Number).toFloat()
        val rate = (pair.second as Number).toFloat()
        return frames * 1000f / rate
    }

    companion object {
        @JvmField
        val SELECTED_MODE = AudioParameterFunctions(0)
    }
}
