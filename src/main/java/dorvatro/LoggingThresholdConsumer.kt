/*
 * Applies each threshold emission in three places: a text label with a "us" suffix, the slider
 * position through SliderBinder, and NativeAudioStreams.setLoggingThreshold.
 */
package dorvatro

import app.util.SliderBinder
import com.telvafen.syronor.dev.DevFragment
import com.telvafen.vce.audio.NativeAudioStreams
import io.reactivex.rxjava3.functions.Consumer

internal class LoggingThresholdConsumer(private val fragment: DevFragment) : Consumer<Number> {

    override fun accept(t: Number) {
        // toInt truncates fractions, so 12.7 shows as "12 us" and reaches the slider and native
        // call as 12.
        val intValue = t.toInt()
        val profile = "$intValue us"
        val context = fragment.getBinding().logThresholdValueText
        context.setText(profile)
        val view = fragment.getBinding().audioDevLogThresholdSlider
        SliderBinder.applyValue(view, intValue)
        NativeAudioStreams.setLoggingThreshold(intValue)
    }
}
