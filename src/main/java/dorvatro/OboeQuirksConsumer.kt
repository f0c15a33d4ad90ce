/*
 * Mirrors each Boolean emission onto the oboeQuirksSwitch in the fragment's binding and passes the
 * same value to NativeAudioStreams.enableOboeQuirksManager.
 */
package dorvatro

import com.telvafen.syronor.dev.DevFragment
import com.telvafen.vce.audio.NativeAudioStreams
import io.reactivex.rxjava3.functions.Consumer

internal class OboeQuirksConsumer(private val fragment: DevFragment) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        fragment.getBinding().oboeQuirksSwitch.setChecked(t)
        NativeAudioStreams.enableOboeQuirksManager(t)
    }
}
