package notifications

import android.os.Parcel
import android.os.Parcelable
import app.call2.CallState2
import com.telvafen.syronor.notification.CallNotificationData

/**
 * Reads a CallNotificationData back from a parcel, in the order writeToParcel wrote it: the state's
 * name, a 0/1 flag with the optional established time, then call id, number, name and picture.
 */
class CallNotificationDataCreator : Parcelable.Creator<CallNotificationData> {

    override fun createFromParcel(parcel: Parcel): CallNotificationData {
        val state = CallState2.valueOf(parcel.readString()!!)
        val establishedTime = if (parcel.readInt() != 0) parcel.readLong() else null
        return CallNotificationData(
            state,
            establishedTime,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<CallNotificationData?> = arrayOfNulls(size)
}
