package app.conference.schedule

import android.widget.Button
import android.widget.ImageButton
import com.telvafen.syronor.databinding.FragmentScheduleAddParticipantsBinding

/** The add-participants screen's "add to the conference" button (the extended one). */
val FragmentScheduleAddParticipantsBinding.btnConferenceAdd: Button get() = extendedButton

/** The add-participants screen's "add to the schedule" button (the floating one). */
val FragmentScheduleAddParticipantsBinding.btnScheduleAdd: ImageButton get() = floatingButton
