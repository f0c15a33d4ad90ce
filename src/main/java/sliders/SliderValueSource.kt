package sliders

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * The values of [slider] as a stream. Kind 0 emits every change while the thumb moves (for a
 * label that follows it); kind 1 emits the value once the user lets go (for writing it back).
 * Disposing removes the listener.
 */
class SliderValueSource(private val slider: Slider, private val kind: Int) : ObservableOnSubscribe<Float> {

    override fun subscribe(emitter: ObservableEmitter<Float>) {
        when (kind) {
            0 -> {
                val listener = Slider.OnChangeListener { _, value, _ -> emitter.onNext(value) }
                slider.addOnChangeListener(listener)
                emitter.setCancellable { slider.removeOnChangeListener(listener) }
            }
            else -> {
                val listener = object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {}

                    override fun onStopTrackingTouch(slider: Slider) {
                        emitter.onNext(slider.value)
                    }
                }
                slider.addOnSliderTouchListener(listener)
                emitter.setCancellable { slider.removeOnSliderTouchListener(listener) }
            }
        }
    }
}
