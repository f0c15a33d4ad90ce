package app.conference.schedule

import android.widget.CompoundButton
import com.telvafen.syronor.conference.ScheduleFragment

/**
 * The schedule screen's switches, by kind: 0 is the video switch (it sets the form's web meeting
 * flag), 1 the add-to-calendar switch (the choice is kept in the view model and on the form, whose
 * save reads it).
 */
class CheckedChangeHandler(val kind: Int, val fragment: ScheduleFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel.state.firstElement().subscribe { it.filterEnabledSubject.onNext(isChecked) }
            else -> {
                viewModel.calendarChecks.onNext(isChecked)
                viewModel.state.firstElement().subscribe { it.isNewSchedule = isChecked }
            }
        }
    }
}
