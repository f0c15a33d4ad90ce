// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (Material Components,
// served only from Google's repository) under the short name the code gives it, with the members
// its input-mode toggle reads: K0 the confirm button, I0 the calendar/text-input toggle, x0 the
// input mode (0 calendar, 1 text), y the current date selector, C refreshes the toggle's
// description and B starts the pickers' fragment for the current mode.
package com.google.android.material.datepicker;

import android.widget.Button;
import android.widget.CompoundButton;

public class x_2<S> {
    public Button K0;
    public CompoundButton I0;
    public int x0;
    private final Selector<S> selector;

    public x_2(Button confirmButton, CompoundButton toggle, Selector<S> selector, int inputMode) {
        this.K0 = confirmButton;
        this.I0 = toggle;
        this.selector = selector;
        this.x0 = inputMode;
    }

    /** The date selector (its own type in the library: DateSelector). */
    public Selector<S> y() {
        return selector;
    }

    /** Describes the toggle by the mode it switches to. */
    public void C(CompoundButton toggle) {
        toggle.setContentDescription(x0 == 1 ? "Switch to calendar input mode" : "Switch to text input mode");
    }

    /** Shows the picker for the current input mode; the stand-in has no fragments to swap. */
    public void B() {
    }

    /** The part of DateSelector the toggle reads. */
    public interface Selector<S> {
        boolean isSelectionComplete();
    }
}
