/*
 * Restores a Call action from two consecutive parcel strings, passed in read order to its
 * constructor; null strings throw, and newArray yields null slots.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class CallCreator : Parcelable.Creator<Action.Call> {
	override fun createFromParcel(parcel: Parcel): Action.Call {
		return Action.Call(parcel.readString()!!, parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.Call?> {
		return arrayOfNulls(i)
	}
}
