/*
 * Restores a DialMobile action from one parcel string and throws NullPointerException if that
 * string was written as null; newArray returns null-filled arrays.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class DialMobileCreator : Parcelable.Creator<Action.DialMobile> {
	override fun createFromParcel(parcel: Parcel): Action.DialMobile {
		return Action.DialMobile(parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.DialMobile?> {
		return arrayOfNulls(i)
	}
}
