package app.telecom

import android.telecom.CallEndpoint
import app.shared.EndpointConverters
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Optional
import telecom.AudioState

/**
 * Joins the current call endpoint and the available ones into one audio state; endpoints without
 * an app route are left out of the list.
 */
class EndpointStateCombiner private constructor() : BiFunction<Optional<CallEndpoint>, List<CallEndpoint>, AudioState> {
    override fun apply(current: Optional<CallEndpoint>, available: List<CallEndpoint>): AudioState =
        AudioState(
            current.orElse(null)?.let { EndpointConverters.toAudioEndpoint(it) },
            available.mapNotNull { EndpointConverters.toAudioEndpoint(it) }
        )

    companion object {
        @JvmField
        val INSTANCE = EndpointStateCombiner()
    }
}
