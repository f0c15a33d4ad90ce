/*
 * Recreates an Email action from one non-null parcel string; newArray allocates arrays whose slots
 * start as null.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class EmailCreator : Parcelable.Creator<Action.Email> {
	override fun createFromParcel(parcel: Parcel): Action.Email {
		return Action.Email(parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.Email?> {
		return arrayOfNulls(i)
	}
}
