/*
 * Rebuilds an EditAndCall action from the single string stored in the parcel; a null value fails
 * the non-null assertion.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class EditAndCallCreator : Parcelable.Creator<Action.EditAndCall> {
	override fun createFromParcel(parcel: Parcel): Action.EditAndCall {
		return Action.EditAndCall(parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.EditAndCall?> {
		return arrayOfNulls(i)
	}
}
