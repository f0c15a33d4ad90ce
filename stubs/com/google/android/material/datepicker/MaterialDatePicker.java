// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (Material Components,
// served only from Google's repository), with the members its input-mode toggle reads:
// confirmButton, the calendar/text-input toggle headerToggleButton, the input mode inputMode
// (0 calendar, 1 text), getDateSelector the current date selector, updateToggleContentDescription
// refreshes the toggle's description and startPickerFragment starts the picker's fragment for the
// current mode.
package com.google.android.material.datepicker;

import android.widget.Button;
import android.widget.CompoundButton;

public class MaterialDatePicker<S> {
    public Button confirmButton;
    public CompoundButton headerToggleButton;
    public int inputMode;
    private final Selector<S> selector;

    public MaterialDatePicker(Button confirmButton, CompoundButton toggle, Selector<S> selector, int inputMode) {
        this.confirmButton = confirmButton;
        this.headerToggleButton = toggle;
        this.selector = selector;
        this.inputMode = inputMode;
    }

    /** The date selector (its own type in the library: DateSelector). */
    public Selector<S> getDateSelector() {
        return selector;
    }

    /** Describes the toggle by the mode it switches to. */
    public void updateToggleContentDescription(CompoundButton toggle) {
        toggle.setContentDescription(inputMode == 1 ? "Switch to calendar input mode" : "Switch to text input mode");
    }

    /** Shows the picker for the current input mode; the stand-in has no fragments to swap. */
    public void startPickerFragment() {
    }

    /** The part of DateSelector the toggle reads. */
    public interface Selector<S> {
        boolean isSelectionComplete();
    }
}
