/*
 * Rebuilds CreateSmsBinder.Params from a parcel by reading the phone number, the name and a flag
 * stored as an int, in that order. Any nonzero int gives true.
 */
package app.queues.adapter

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.chats.sms.CreateSmsBinder

class CreateSmsParamsCreator : Parcelable.Creator<CreateSmsBinder.Params> {
    override fun createFromParcel(parcel: Parcel): CreateSmsBinder.Params {
        return CreateSmsBinder.Params(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<CreateSmsBinder.Params?> {
        return arrayOfNulls(size)
    }
}
