/*
 * Parcelable user picture data: a picture, initials, a status icon (Empty by default) and an edge
 * color (0 by default), with two preset anonymous instances.
 */
package com.telvafen.widget

import android.os.Parcel
import android.os.Parcelable
import app.selection.UserImageDataCreator
import app.selection.UserProfile
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite

data class UserImageData(
	override val userPicture: DrawableEntityLite,
	override val initials: String,
	override val statusIcon: DrawableEntityLite = DrawableEntity.Empty,
	override val edgeColor: Int = 0
) : UserProfile, Parcelable {

	override fun describeContents(): Int = 0

	/**
	 * Fields are written in the order picture, initials, status icon, edge color, and
	 * UserImageDataCreator has to read them back in this same order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(userPicture, flags)
		out.writeString(initials)
		out.writeParcelable(statusIcon, flags)
		out.writeInt(edgeColor)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserImageData> = UserImageDataCreator()

		@JvmField
		val EmptyCircle: UserImageData =
			UserImageData(DrawableEntity.ThemedResource.AnonymousCircle, "")

		@JvmField
		val AnonymousPerson: UserImageData =
			UserImageData(DrawableEntity.ThemedResource.AnonymousPerson, "")
	}
}
