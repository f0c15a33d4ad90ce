/*
 * Recreates Status objects from a Parcel, reading five strings, four booleans stored as ints, a
 * DrawableEntityLite and an int in that fixed order.
 */
package app.presence

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.myphone.proto.ForwardDestinationType
import com.telvafen.syronor.presence.Status
import com.telvafen.syronor.util.images.DrawableEntityLite

internal class StatusCreator : Parcelable.Creator<Status> {
    /**
     * A null string or parcelable throws NullPointerException, and an unknown
     * ForwardDestinationType name throws IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): Status = Status(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ForwardDestinationType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable<DrawableEntityLite>(Status::class.java.classLoader)!!,
        parcel.readInt()
    )

    override fun newArray(size : Int) = arrayOfNulls<Status>(size)
}
