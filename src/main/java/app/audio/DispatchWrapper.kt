package app.audio

import io.reactivex.rxjava3.functions.Function

/**
 * Maps a stored audio setting against the hardware's value (kind 3: the sample rate of
 * observeAudioParams): a stored value that is no positive number gives the hardware value.
 */
internal class DispatchWrapper(
    private val hardwareValue: Int,
    private val kind: Int,
) : Function<Any, Any> {
    override fun apply(stored: Any): Any {
        val value = (stored as? Number)?.toInt() ?: 0
        return if (value > 0) value else hardwareValue
    }
}
