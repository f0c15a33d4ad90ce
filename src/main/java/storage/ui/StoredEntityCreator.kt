/*
 * Rebuilds a StoredEntity from a Parcel by reading the type name, the profile name and the size,
 * in that order. An unknown name or a null string throws.
 */
package storage.ui

import storage.StorageType
import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.storage.StoredEntity

class StoredEntityCreator : Parcelable.Creator<StoredEntity> {
    override fun createFromParcel(parcel: Parcel) = StoredEntity(
        StorageType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun newArray(size: Int) = arrayOfNulls<StoredEntity>(size)
}
