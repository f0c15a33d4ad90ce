/*
 * Builds a ThemedResource from the enum name in the parcel. A null string throws through !!, and
 * an unknown name throws from valueOf.
 */
package com.telvafen.syronor.util.images

import android.os.Parcel
import android.os.Parcelable
import app.desktop.ResourceMode

class DrawableThemedResourceCreator : Parcelable.Creator<DrawableEntity.ThemedResource> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        DrawableEntity.ThemedResource(
            ResourceMode.valueOf(readString()!!)
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<DrawableEntity.ThemedResource>(size)
}
