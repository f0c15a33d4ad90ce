package app.scroll;

import reactive.PreferenceValueSink;

/**
 * Touch listener object tied to one value sink; the cancel action removes it from the slider.
 */
public final class SliderTouchHandler {
    public final PreferenceValueSink sink;

    public SliderTouchHandler(PreferenceValueSink preferenceValueSink) {
        this.sink = preferenceValueSink;
    }
}
