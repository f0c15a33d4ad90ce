/*
 * Reads two strings in the order they were written and builds a Block action from them; a null in
 * either slot throws NullPointerException.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class BlockCreator : Parcelable.Creator<Action.Block> {
	override fun createFromParcel(parcel: Parcel): Action.Block {
		return Action.Block(parcel.readString()!!, parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.Block?> {
		return arrayOfNulls(i)
	}
}
