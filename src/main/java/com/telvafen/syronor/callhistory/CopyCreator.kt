/*
 * Recreates a Copy action from a single non-null string in the parcel; newArray just allocates a
 * null-filled array of the requested size.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class CopyCreator : Parcelable.Creator<Action.Copy> {
	override fun createFromParcel(parcel: Parcel): Action.Copy {
		return Action.Copy(parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.Copy?> {
		return arrayOfNulls(i)
	}
}
