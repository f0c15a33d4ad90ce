package app.scroll;

import reactive.PreferenceValueSink;

/**
 * Change listener object tied to one value sink; the cancel action removes it from the slider.
 */
public final class SliderChangeHandler {
    public final PreferenceValueSink sink;

    public SliderChangeHandler(PreferenceValueSink preferenceValueSink) {
        this.sink = preferenceValueSink;
    }
}
