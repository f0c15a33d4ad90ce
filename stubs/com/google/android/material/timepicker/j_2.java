// Stand-in for the Material Components time picker (com.google.android.material.timepicker, served
// only from Google's repository) under the short name the code uses: it holds the picked hour and
// minute, read through y() (hour, 0-23) and z() (minute, 0-59).
package com.google.android.material.timepicker;

public class j_2 {
    private final int hour;
    private final int minute;

    public j_2(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int y() {
        return hour;
    }

    public int z() {
        return minute;
    }
}
