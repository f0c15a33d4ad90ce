/*
 * Restores a Chat action from two parcel strings read in sequence, which must match the order they
 * were written in; a null string throws NullPointerException.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class ChatCreator : Parcelable.Creator<Action.Chat> {
	override fun createFromParcel(parcel: Parcel): Action.Chat {
		return Action.Chat(parcel.readString()!!, parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.Chat?> {
		return arrayOfNulls(i)
	}
}
