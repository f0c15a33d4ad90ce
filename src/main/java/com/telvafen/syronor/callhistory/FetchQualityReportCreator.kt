/*
 * Rebuilds a FetchQualityReport action from one Int in the parcel; readInt returns a primitive, so
 * nothing can be null, and newArray gives null slots.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class FetchQualityReportCreator : Parcelable.Creator<Action.FetchQualityReport> {
	override fun createFromParcel(parcel: Parcel): Action.FetchQualityReport {
		return Action.FetchQualityReport(parcel.readInt())
	}

	override fun newArray(i: Int): Array<Action.FetchQualityReport?> {
		return arrayOfNulls(i)
	}
}
