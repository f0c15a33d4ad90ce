/*
 * A parcelable pair of schedule id and pin; isEmpty uses data-class equality, so both fields must
 * equal Empty's.
 */
package com.telvafen.syronor.conference

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleIdentity(val scheduleId: Int, val pin: String) : Parcelable {
    val isEmpty: Boolean
        get() = this == Empty

    companion object {
        private const val EMPTY_SCHEDULE_ID = 0
        private const val EMPTY_PIN = ""
        @JvmField
        val Empty = ScheduleIdentity(EMPTY_SCHEDULE_ID, EMPTY_PIN)
    }
}
