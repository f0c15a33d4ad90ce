/*
 * Rebuilds an Sms action: the parcelize-generated creator of CreateSmsBinder.Params reads the
 * params inline from the current parcel position, and the result is wrapped in the action.
 * newArray returns null-filled arrays.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import kotlinx.parcelize.parcelableCreator

class SmsCreator : Parcelable.Creator<Action.Sms> {
	override fun createFromParcel(parcel: Parcel): Action.Sms {
		return Action.Sms(parcelableCreator<CreateSmsBinder.Params>().createFromParcel(parcel))
	}

	override fun newArray(i: Int): Array<Action.Sms?> {
		return arrayOfNulls(i)
	}
}
