/*
 * Wraps one of four drawable sources as a Parcelable sealed type: an int resource with a tint, a
 * themed ResourceMode, a URI string, or nothing. Each case writes its own fields. Its CREATOR, a
 * separate creator class, reads them back in the same order. isEmpty tells callers when to fall
 * back through ifEmpty.
 */
package com.telvafen.syronor.util.images

import android.os.Parcel
import android.os.Parcelable
import app.desktop.ResourceMode

/**
 * Wrapper for all possible [Int] and [Uri] resources
 */
sealed interface DrawableEntity : DrawableEntityLite {
    override fun isEmpty(): Boolean

    /**
     * Returns another when this entity counts as empty, and this otherwise.
     */
    fun ifEmpty(another: DrawableEntity): DrawableEntity = if (isEmpty) another else this

    data class Resource(val resId: Int, val tint: Int = 0) : DrawableEntity {
        /**
         * A resId of 0 is empty whatever the tint.
         */
        override fun isEmpty() = resId == 0

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // resId is written before tint, and DrawableResourceCreator reads them in that order.
            out.writeInt(resId)
            out.writeInt(tint)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Resource> = DrawableResourceCreator()
        }
    }

    data class ThemedResource(val resId: ResourceMode) : DrawableEntity {
        /**
         * Only ResourceMode.NoResource counts as empty.
         */
        override fun isEmpty() = resId == ResourceMode.NoResource

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The enum travels by name, and DrawableThemedResourceCreator restores it with
            // valueOf. A renamed constant no longer reads back from a parcel that holds the old
            // name.
            out.writeString(resId.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThemedResource> = DrawableThemedResourceCreator()

            // default avatars
            @JvmField
            val AnonymousCircle = ThemedResource(ResourceMode.AnonymousCircle)
            @JvmField
            val AnonymousPerson = ThemedResource(ResourceMode.AnonymousPerson)

            // queue status
            @JvmField
            val QueueOn = ThemedResource(ResourceMode.QueueOn)
            @JvmField
            val QueueOff = ThemedResource(ResourceMode.QueueOff)
        }
    }

    data class Uri(val uri: String) : DrawableEntity {
        /**
         * Only the empty string counts as empty; " " does not.
         */
        override fun isEmpty() = uri.isEmpty()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(uri)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Uri> = DrawableUriCreator()
        }
    }

    data object Empty : DrawableEntity {
        override fun isEmpty() = true

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = DrawableEntityEmptyCreator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The int carries no data. DrawableEntityEmptyCreator reads and discards it, so the
            // two sides must change together.
            out.writeInt(1)
        }
    }
}
