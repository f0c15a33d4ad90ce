package app.scroll;

import com.google.android.material.slider.Slider;

import reactive.PreferenceValueSink;

/**
 * Touch listener object tied to one value sink; the cancel action removes it from the slider.
 * It emits true when the user starts dragging and false when the drag ends.
 */
public final class SliderTouchHandler implements Slider.OnSliderTouchListener {
    public final PreferenceValueSink sink;

    public SliderTouchHandler(PreferenceValueSink preferenceValueSink) {
        this.sink = preferenceValueSink;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        if (!sink.isDisposed()) sink.emit(true);
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        if (!sink.isDisposed()) sink.emit(false);
    }
}
