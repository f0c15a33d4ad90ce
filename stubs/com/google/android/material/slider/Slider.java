// Stand-in for com.google.android.material.slider.Slider (Material Components, served only from Google's
// repository): a float value between valueFrom and valueTo in steps, on a framework SeekBar, with change
// and touch listeners.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class Slider extends SeekBar {
    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }

    public interface OnSliderTouchListener {
        void onStartTrackingTouch(Slider slider);

        void onStopTrackingTouch(Slider slider);
    }

    private static final int STEPS_WITHOUT_STEP_SIZE = 1000;

    private float valueFrom = 0f;
    private float valueTo = 1f;
    private float stepSize = 0f;
    private final List<OnChangeListener> changeListeners = new ArrayList<>();
    private final List<OnSliderTouchListener> touchListeners = new ArrayList<>();

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("valueFrom".equals(name)) valueFrom = attrs.getAttributeFloatValue(i, 0f);
                else if ("valueTo".equals(name)) valueTo = attrs.getAttributeFloatValue(i, 1f);
                else if ("stepSize".equals(name)) stepSize = attrs.getAttributeFloatValue(i, 0f);
            }
        }
        updateMax();
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float v = getValue();
                for (OnChangeListener l : new ArrayList<>(changeListeners)) l.onValueChange(Slider.this, v, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (OnSliderTouchListener l : new ArrayList<>(touchListeners)) l.onStartTrackingTouch(Slider.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (OnSliderTouchListener l : new ArrayList<>(touchListeners)) l.onStopTrackingTouch(Slider.this);
            }
        });
    }

    private int steps() {
        if (stepSize > 0) return Math.max(1, Math.round((valueTo - valueFrom) / stepSize));
        // Without a step size the value snaps to a thousandth of the range here, whereas the
        // library's Slider is continuous.
        return STEPS_WITHOUT_STEP_SIZE;
    }

    private void updateMax() {
        setMax(steps());
    }

    public float getValue() {
        return valueFrom + (valueTo - valueFrom) * getProgress() / (float) steps();
    }

    public void setValue(float value) {
        // Out-of-range values are clamped here, whereas the library's Slider stores them as given
        // and throws IllegalStateException when it next draws.
        float clamped = Math.max(valueFrom, Math.min(valueTo, value));
        setProgress(Math.round((clamped - valueFrom) / (valueTo - valueFrom) * steps()));
    }

    public float getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(float valueFrom) {
        // The current value is re-applied, clamped into the new range, whereas the library leaves
        // it unchanged and fails on draw if it falls outside.
        float v = getValue();
        this.valueFrom = valueFrom;
        updateMax();
        setValue(v);
    }

    public float getValueTo() {
        return valueTo;
    }

    public void setValueTo(float valueTo) {
        float v = getValue();
        this.valueTo = valueTo;
        updateMax();
        setValue(v);
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        float v = getValue();
        this.stepSize = stepSize;
        updateMax();
        setValue(v);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeOnChangeListener(OnChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void addOnSliderTouchListener(OnSliderTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnSliderTouchListener(OnSliderTouchListener listener) {
        touchListeners.remove(listener);
    }
}
