/*
 * Rebuilds a Delete action by reading an Int and then a string, the same order they were written
 * in; a null string throws.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class DeleteCreator : Parcelable.Creator<Action.Delete> {
	override fun createFromParcel(parcel: Parcel): Action.Delete {
		return Action.Delete(parcel.readInt(), parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.Delete?> {
		return arrayOfNulls(i)
	}
}
