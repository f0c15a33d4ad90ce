/*
 * Rebuilds an AddToPhonebook action from one string read from the parcel; a null string fails the
 * !! assertion, and newArray returns arrays of nulls.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class AddToPhonebookCreator : Parcelable.Creator<Action.AddToPhonebook> {
	override fun createFromParcel(parcel: Parcel): Action.AddToPhonebook {
		return Action.AddToPhonebook(parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.AddToPhonebook?> {
		return arrayOfNulls(i)
	}
}
