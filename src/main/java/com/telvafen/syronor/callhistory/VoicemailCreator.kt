/*
 * Recreates a Voicemail action from a single parcel string; a null string throws, and newArray
 * returns arrays of nulls.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class VoicemailCreator : Parcelable.Creator<Action.Voicemail> {
	override fun createFromParcel(parcel: Parcel): Action.Voicemail {
		return Action.Voicemail(parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.Voicemail?> {
		return arrayOfNulls(i)
	}
}
