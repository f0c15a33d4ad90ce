/*
 * Builds a Resource from two ints, read as resId then tint, the order Resource.writeToParcel
 * writes them.
 */
package com.telvafen.syronor.util.images

import android.os.Parcel
import android.os.Parcelable

class DrawableResourceCreator : Parcelable.Creator<DrawableEntity.Resource> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        DrawableEntity.Resource(
            readInt(),
            readInt()
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<DrawableEntity.Resource>(size)
}
