/*
 * Holds one presence profile as an immutable value that can be flattened into an Android Parcel,
 * where writeToParcel and ProfileCreator must use the same field order.
 */
package com.telvafen.syronor.presence

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.myphone.proto.ForwardDestinationType

data class Profile(
	val name: String = "",
	val overrideTime: String = "",
	val displayName: String = "",
	val awayNumber: String = "",
	val awayFwdType: ForwardDestinationType = ForwardDestinationType.FD_Disconnect,
	val status: String = "",
	val isRegistered: Boolean = false,
	val isBusy: Boolean = false,
	val isDnd: Boolean = false
) : Parcelable {
	/**
	 * Writes the fields in a fixed order, the enum as its constant name and each Boolean as 1 or
	 * 0.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(name)
			writeString(overrideTime)
			writeString(displayName)
			writeString(awayNumber)
			writeString(awayFwdType.name)
			writeString(status)
			writeInt(if (isRegistered) 1 else 0)
			writeInt(if (isBusy) 1 else 0)
			writeInt(if (isDnd) 1 else 0)
		}
	}

	override fun describeContents() = 0


	class ProfileCreator : Parcelable.Creator<Profile> {
		/**
		 * Reads the fields in the same order they were written; a null string fails the !! check,
		 * and an unknown enum name makes valueOf throw, while any nonzero int becomes true.
		 */
		override fun createFromParcel(input: Parcel): Profile = Profile(
			name = input.readString()!!,
			overrideTime = input.readString()!!,
			displayName = input.readString()!!,
			awayNumber = input.readString()!!,
			awayFwdType = ForwardDestinationType.valueOf(input.readString()!!),
			status = input.readString()!!,
			isRegistered = input.readInt() != 0,
			isBusy = input.readInt() != 0,
			isDnd = input.readInt() != 0
		)

		override fun newArray(size: Int) = Array<Profile?>(size) { null }
	}

	companion object {
		@JvmField val CREATOR = ProfileCreator()
	}
}
