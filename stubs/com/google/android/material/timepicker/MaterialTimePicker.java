// Stand-in for the Material Components time picker (com.google.android.material.timepicker.
// MaterialTimePicker, served only from Google's repository): it holds the picked hour and minute,
// read through getHour() (0-23) and getMinute() (0-59).
package com.google.android.material.timepicker;

public class MaterialTimePicker {
    private final int hour;
    private final int minute;

    public MaterialTimePicker(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
