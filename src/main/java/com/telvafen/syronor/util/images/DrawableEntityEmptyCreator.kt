/*
 * Returns the Empty singleton after reading and dropping the one int that Empty.writeToParcel
 * writes.
 */
package com.telvafen.syronor.util.images

import android.os.Parcel
import android.os.Parcelable

class DrawableEntityEmptyCreator : Parcelable.Creator<DrawableEntity.Empty> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        readInt()
        DrawableEntity.Empty
    }

    override fun newArray(size: Int) = arrayOfNulls<DrawableEntity.Empty>(size)
}
