/*
 * An EngineListener that, on each subscribe, attaches a new Slider listener and forwards its
 * events to the given sink. Mode 0 adds a SliderTouchHandler, which emits drag start and end, and
 * any other mode adds a SliderChangeHandler, which emits values. The sink's cancel action is set
 * before the listener is added, and it is built from the slider, a code for the mode and that same
 * listener.
 */
package app.scroll;

import reactive.PreferenceValueSink;

import com.google.android.material.slider.Slider;

import engine.EngineListener;

import app.call2.CancelAction;

public final class SliderAttachListener implements EngineListener {
    public final int mode;
    public final Slider slider;

    public SliderAttachListener(Slider slider, int mode) {
        this.mode = mode;
        this.slider = slider;
    }

    @Override
    public final void subscribe(PreferenceValueSink preferenceValueSink) {
        switch (this.mode) {
            case 0:
                Slider slider = this.slider;
                SliderTouchHandler sliderTouchHandler = new SliderTouchHandler(preferenceValueSink);
                preferenceValueSink.setCancel(new CancelAction(slider, 3, sliderTouchHandler));
                slider.j0.add(sliderTouchHandler);
                return;
            default:
                Slider slider2 = this.slider;
                SliderChangeHandler sliderChangeHandler = new SliderChangeHandler(preferenceValueSink);
                preferenceValueSink.setCancel(new CancelAction(slider2, 2, sliderChangeHandler));
                slider2.k0.add(sliderChangeHandler);
                return;
        }
    }
}
