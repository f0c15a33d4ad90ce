package app.conference.schedule

import android.animation.LayoutTransition
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import app.dialog.DateApplier
import app.dialog.PickerDate
import app.dialog.PickerTime
import com.telvafen.syronor.conference.ScheduleFragment
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import java.util.Calendar
import java.util.Optional
import java.util.TimeZone

/**
 * The schedule screen's date and time pickers, by kind: 1 picks the start date, 3 the start time,
 * 4 the end date and 5 the end time (each click opens the picker at the form's current value and
 * sends the picked value to the view model); 6 combines the first form state with the short delay
 * after start and turns on layout animations once both are there, so the first fill is not
 * animated.
 */
class TimePickerLauncher(val fragment: ScheduleFragment, val kind: Int) : Consumer<Any>, BiFunction<Any, Any, Any> {

    override fun accept(t: Any) {
        val viewModel = fragment.viewModel
        val isStart = kind == 1 || kind == 3
        val isDate = kind == 1 || kind == 4
        viewModel.state.firstElement().subscribe { form ->
            val current = (if (isStart) form.startDate else form.endDate).value
            val target = if (isStart) viewModel.startDateSelections else viewModel.dateRequests
            val send = { value: DateApplier -> target.emit(value) }
            if (isDate) {
                DatePickerDialog(
                    fragment.requireContext(),
                    { _, year, month, day ->
                        // PickerDate reads its millis in UTC, so the picked day is given as UTC midnight.
                        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        utc.clear()
                        utc.set(year, month, day)
                        send(PickerDate(utc.timeInMillis))
                    },
                    current[Calendar.YEAR], current[Calendar.MONTH], current[Calendar.DAY_OF_MONTH]
                ).show()
            } else {
                TimePickerDialog(
                    fragment.requireContext(),
                    { _, hour, minute -> send(PickerTime(hour, minute)) },
                    current[Calendar.HOUR_OF_DAY], current[Calendar.MINUTE],
                    DateFormat.is24HourFormat(fragment.requireContext())
                ).show()
            }
        }
    }

    override fun apply(t1: Any, t2: Any): Any {
        val loaded = (t1 as Optional<*>).isPresent && t2 as Boolean
        if (loaded) {
            fragment.binding?.ltContent?.layoutTransition = LayoutTransition()
        }
        return loaded
    }
}
