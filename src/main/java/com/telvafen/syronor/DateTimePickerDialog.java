/*
 * Shows a themed dialog with a date picker and a time picker and returns it to the caller. The
 * pickers start from defaultDateTime, or from the current time if that is earlier. The date picker
 * cannot go earlier than the current time. Two listeners push the chosen time forward when it
 * would fall on or before the current minute on today's date. OK passes a Calendar built from both
 * pickers to the ApplyListener. The dialog is registered through DialogHelper and shown unless the
 * Activity is finishing, so context must be an Activity.
 */
package com.telvafen.syronor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.telvafen.syronor.util.Compatibility;
import com.telvafen.syronor14.R;

import java.util.Calendar;

public abstract class DateTimePickerDialog {
    private static final String TAG = Global.tag("DateTimePickerDialog");
    public interface ApplyListener {
        void onDateTimeSelected(Calendar calendar);
    }

    public static AlertDialog create(Context context, String title, Calendar defaultDateTime, final ApplyListener applyListener) {
        Context dialogContext = new ContextThemeWrapper(context, Global.isWhiteTheme()? R.style.MyDialogWhite : R.style.MyDialog);
        final View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_date_time_picker, null, false);

        dialogView.setBackgroundResource(Global.isWhiteTheme()? R.color.white : R.color.very_dark_grey);

        Calendar nowCalendar = Calendar.getInstance();
        // After this assignment defaultDateTime and nowCalendar can be the same object. The
        // one-second shift below then also moves the picker's start value one second back.
        if (defaultDateTime.before(nowCalendar))
            defaultDateTime = nowCalendar;

        // Set the grace period to 1 second
        nowCalendar.add(Calendar.SECOND, -1);

        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);

        datePicker.updateDate(defaultDateTime.get(Calendar.YEAR), defaultDateTime.get(Calendar.MONTH),
                defaultDateTime.get(Calendar.DAY_OF_MONTH));
        if (Compatibility.isCompatible(11)) {
            try {
                // Reflection sets the minimum selectable date to the current time minus one
                // second, in milliseconds. Any failure is only logged, and the picker then has no
                // minimum.
                DatePicker.class.getMethod("setMinDate", long.class).invoke(datePicker, nowCalendar.getTime().getTime());
            } catch (Exception ex) {
                Log.e(TAG, "Couldn't set min date: ", ex);
            }
        }

        final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);

        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        timePicker.setCurrentHour(defaultDateTime.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(defaultDateTime.get(Calendar.MINUTE));
        // The correction applies only when the picker's year, month and day are each no greater
        // than today's. For example, at 14:30 picking 14:20 sets the minute to 31. Picking 13:50
        // sets only the hour, giving 14:50. At 14:59, picking 14:40 gives 15:00.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                Calendar c = Calendar.getInstance();
                int nowYear = c.get(Calendar.YEAR);
                int nowMonth = c.get(Calendar.MONTH);
                int nowDay = c.get(Calendar.DAY_OF_MONTH);
                int nowHour = c.get(Calendar.HOUR_OF_DAY);
                int nowMinute = c.get(Calendar.MINUTE);
                if (datePicker.getYear() <= nowYear && datePicker.getMonth() <= nowMonth && datePicker.getDayOfMonth() <= nowDay) {
                    if (hourOfDay < nowHour) {
                        view.setCurrentHour(nowHour);
                    } else if (hourOfDay == nowHour && minute < nowMinute + 1) {
                        if (nowMinute >= 59)
                            view.setCurrentHour(hourOfDay + 1);
                        // A current minute of 59 wraps the minute to 0; the line above has already
                        // advanced the hour.
                        view.setCurrentMinute(nowMinute < 59 ? nowMinute + 1 : 0);
                    }
                }
            }
        });

        // On a day change the same check runs against the time picker's current values. The new
        // date is read back from datePicker, and the callback arguments are ignored.
        datePicker.getCalendarView().setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int i1, int i2) {
                Calendar c = Calendar.getInstance();
                int nowYear = c.get(Calendar.YEAR);
                int nowMonth = c.get(Calendar.MONTH);
                int nowDay = c.get(Calendar.DAY_OF_MONTH);
                int nowHour = c.get(Calendar.HOUR_OF_DAY);
                int nowMinute = c.get(Calendar.MINUTE);
                if (datePicker.getYear() <= nowYear && datePicker.getMonth() <= nowMonth && datePicker.getDayOfMonth() <= nowDay) {
                    if (timePicker.getCurrentHour() < nowHour) {
                        timePicker.setCurrentHour(nowHour);
                    } else if (timePicker.getCurrentHour() == nowHour && timePicker.getCurrentMinute() < nowMinute + 1) {
                        if (nowMinute < 59) {
                            timePicker.setCurrentMinute(nowMinute + 1);
                        } else {
                            timePicker.setCurrentHour(timePicker.getCurrentHour() + 1);
                            timePicker.setCurrentMinute(0);
                        }
                    }
                }
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context,
                Global.isWhiteTheme() ? R.style.MyThemeWhite : R.style.MyTheme), Global.isWhiteTheme() ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK)
                .setView(dialogView).setTitle(title).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                if (applyListener == null)
                    return;
                // Clearing focus here commits any value still being typed into a picker field
                // before it is read.
                datePicker.clearFocus();
                timePicker.clearFocus();
                Calendar calendar = Calendar.getInstance();
                // Seconds are set to 0, but the milliseconds keep whatever getInstance() returned.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                applyListener.onDateTimeSelected(calendar);
                    }
                }).setNegativeButton(R.string.cancel, null).create();

        DialogHelper.makeDialogRegistering(context, dialog);

        // The dialog is returned even when it was not shown because the Activity is finishing.
        if (!((Activity) context).isFinishing())
            dialog.show();

        return dialog;
    }

}
