/*
 * Builds a Uri entity from its string. A null string throws NullPointerException through !!.
 */
package com.telvafen.syronor.util.images

import android.os.Parcel
import android.os.Parcelable

class DrawableUriCreator : Parcelable.Creator<DrawableEntity.Uri> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        DrawableEntity.Uri(
            readString()!!
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<DrawableEntity.Uri>(size)
}
