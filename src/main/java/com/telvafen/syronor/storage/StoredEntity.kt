package com.telvafen.syronor.storage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import storage.StorageType

/**
 * Represents each entity in storage
 */
@Parcelize
data class StoredEntity(
    val type: StorageType,
    val profileGuid: String,
    val size: Long,
) : Parcelable {
    /** The profile the files belong to, under the name the storage code reads it by. */
    val profileName: String get() = profileGuid
}
