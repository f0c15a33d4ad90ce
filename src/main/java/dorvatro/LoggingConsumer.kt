/*
 * Mirrors each Boolean emission onto the loggingSwitch in the fragment's binding and passes the
 * same value to NativeAudioStreams.setLogging.
 */
package dorvatro

import com.telvafen.syronor.dev.DevFragment
import com.telvafen.vce.audio.NativeAudioStreams
import io.reactivex.rxjava3.functions.Consumer

internal class LoggingConsumer(private val fragment: DevFragment) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        fragment.getBinding().loggingSwitch.setChecked(t)
        NativeAudioStreams.setLogging(t)
    }
}
