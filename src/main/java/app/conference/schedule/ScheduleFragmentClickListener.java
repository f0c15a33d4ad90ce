/*
 * Turns a click into a time selection for a ScheduleFragment's view model. On each click it reads
 * the time picker's current hour and minute and emits them as a PickerTime on one of two streams
 * chosen by mode.
 */
package app.conference.schedule;

import android.view.View;

import app.dialog.PickerTime;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.telvafen.syronor.conference.ScheduleFragment;

public final class ScheduleFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final ScheduleFragment fragment;
    public final MaterialTimePicker item;

    public ScheduleFragmentClickListener(ScheduleFragment fragment, MaterialTimePicker picker, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        // The picker is read on every click, not at construction, so later changes to it are seen.
        this.item = picker;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
          // Mode 0 feeds dateRequests; any other mode feeds startDateSelections.
          case 0: {
                // Both branches pass the picker's hour and minute to the PickerTime.
                PickerTime time = new PickerTime(this.item.getHour(), this.item.getMinute());
                this.fragment.getViewModel().dateRequests.emit(time);
                break;
            }
          default: {
                PickerTime time = new PickerTime(this.item.getHour(), this.item.getMinute());
                this.fragment.getViewModel().startDateSelections.emit(time);
                break;
            }
        }
    }
}
