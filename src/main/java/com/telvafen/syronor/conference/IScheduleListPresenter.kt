/*
 * Declares Parcelable value types for a schedule list: ItemData for a shown entry and
 * DeleteScheduleRequest for deleting one schedule. ItemData writes its fields in a fixed order
 * that its creator reads back. DeleteScheduleRequest writes its fields itself but takes its
 * creator from ParcelCreator.
 */
package com.telvafen.syronor.conference

import android.os.Parcel
import android.os.Parcelable

interface IScheduleListPresenter
{
	data class ItemData(
		val type: ItemType,
		val name: String,
		val details: String,
		val scheduleId: Int,
		val pin: String
	): Parcelable {
		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.apply {
				// The kind is stored by its constant name; valueOf on read throws if that name
				// matches no ItemType constant.
				writeString(type.name)
				writeString(name)
				writeString(details)
				writeInt(scheduleId)
				writeString(pin)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<ItemData> = ItemDataCreator()

			private class ItemDataCreator : Parcelable.Creator<ItemData> {
				// Reads in write order; the !! calls only hold because the non-null properties
				// never write a null string.
				override fun createFromParcel(parcel: Parcel) = ItemData(
					ItemType.valueOf(parcel.readString()!!),
					parcel.readString()!!,
					parcel.readString()!!,
					parcel.readInt(),
					parcel.readString()!!
				)

				override fun newArray(size: Int) = arrayOfNulls<ItemData>(size)
			}
		}
	}

	/**
	 * A request to delete one schedule of the given kind; parcelled as the kind's name followed
	 * by the identity's id and pin (the order ParcelCreator reads).
	 */
	data class DeleteScheduleRequest(
		val type: app.conference.schedule.ScheduledMeetingType,
		val scheduleIdentity: ScheduleIdentity
	) : Parcelable {
		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(type.name)
			out.writeInt(scheduleIdentity.scheduleId)
			out.writeString(scheduleIdentity.pin)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<DeleteScheduleRequest> = app.conference.schedule.ParcelCreator(0)
		}
	}
}
