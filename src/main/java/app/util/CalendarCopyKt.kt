/*
 * Copies a Calendar through clone, so changes to the copy leave the source untouched.
 */
@file:JvmName("CalendarCopyKt")

package app.util

import java.util.Calendar

public fun Calendar.copyCalendar(): Calendar {
    return (clone() as Calendar)
}
