package app.scroll;

import com.google.android.material.slider.Slider;

import reactive.PreferenceValueSink;

/**
 * Change listener object tied to one value sink; the cancel action removes it from the slider.
 * Each new value of the slider is emitted to the sink.
 */
public final class SliderChangeHandler implements Slider.OnChangeListener {
    public final PreferenceValueSink sink;

    public SliderChangeHandler(PreferenceValueSink preferenceValueSink) {
        this.sink = preferenceValueSink;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (!sink.isDisposed()) sink.emit(value);
    }
}
