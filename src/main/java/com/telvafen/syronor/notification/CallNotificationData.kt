/*
 * Carries the details shown in a call notification across a Parcel. writeToParcel writes the
 * fields in a fixed order. CallNotificationDataCreator reads them back, so it must use that same
 * order.
 */
package com.telvafen.syronor.notification

import android.os.Parcel
import android.os.Parcelable
import app.call2.CallState2
import notifications.CallNotificationDataCreator

data class CallNotificationData(
        val state: CallState2,
        val establishedTime: Long?,
        val callId: String,
        val number: String,
        val name: String,
        val picture: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The state is written as its name string.
        out.writeString(state.name)
        // An int marker of 0 or 1 says whether a long follows, because a Parcel has no null long.
        if (establishedTime == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(establishedTime)
        }
        out.writeString(callId)
        out.writeString(number)
        out.writeString(name)
        out.writeString(picture)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallNotificationData> = CallNotificationDataCreator()
    }
}
