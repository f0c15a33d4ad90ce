/*
 * Rebuilds UserImageData from a Parcel, reading two drawables, a string and an int.
 */
package app.selection

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData

class UserImageDataCreator : Parcelable.Creator<UserImageData> {
    /**
     * The reads must follow the order the values were written. A null parcelable or string throws
     * at the !! checks.
     */
    override fun createFromParcel(parcel: Parcel): UserImageData = UserImageData(
        parcel.readParcelable<DrawableEntity>(UserImageData::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable<DrawableEntity>(UserImageData::class.java.classLoader)!!,
        parcel.readInt()
    )

    override fun newArray(size: Int): Array<UserImageData?> = arrayOfNulls(size)
}
