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
) : Parcelable
