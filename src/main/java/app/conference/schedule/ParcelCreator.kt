/*
 * Reads schedule values from a Parcel, and the constructor's type picks which one. Type 0 builds a
 * DeleteScheduleRequest, and every other type builds a ScheduleIdentity from an int followed by a
 * string.
 */
package app.conference.schedule

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.conference.IScheduleListPresenter
import com.telvafen.syronor.conference.ScheduleIdentity

class ParcelCreator<T>(private val type: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            // The reads must follow the write order of a meeting type name, then an int, then a
            // string. valueOf throws when the name matches no ScheduledMeetingType.
            0 -> IScheduleListPresenter.DeleteScheduleRequest(ScheduledMeetingType.valueOf(parcel.readString()!!), ParcelCreator<ScheduleIdentity>(1).createFromParcel(parcel))
            else -> ScheduleIdentity(parcel.readInt(), parcel.readString()!!)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            0 -> arrayOfNulls<IScheduleListPresenter.DeleteScheduleRequest>(size)
            else -> arrayOfNulls<ScheduleIdentity>(size)
        } as Array<T?>
    }
}
