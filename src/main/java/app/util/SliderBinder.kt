package app.util

import com.google.android.material.slider.Slider

/**
 * Puts a stream's value on a slider, so the slider follows the setting it edits. The value is
 * kept inside the slider's range, which a slider does not accept values outside of.
 */
object SliderBinder {
    @JvmStatic
    fun bind(slider: Slider, value: Int) {
        val clamped = value.toFloat().coerceIn(slider.valueFrom, slider.valueTo)
        if (slider.value != clamped) slider.value = clamped
    }

    /** The same, for a value the screen has just computed itself. */
    @JvmStatic
    fun applyValue(slider: Slider, value: Int) = bind(slider, value)
}
