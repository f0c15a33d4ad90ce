package app.conference.schedule

import app.dialog.DateApplier
import java.util.Calendar

/** Writes the picked date or time into [calendar], as the form's date steps name it. */
internal fun DateApplier.adjust(calendar: Calendar) = applyToCalendar(calendar)
