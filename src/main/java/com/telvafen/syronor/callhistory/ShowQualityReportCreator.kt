/*
 * Restores a ShowQualityReport action from two strings read back in the order they were written;
 * either one being null throws NullPointerException.
 */
package com.telvafen.syronor.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.telvafen.syronor.callhistory.CallHistoryContract.Action

class ShowQualityReportCreator : Parcelable.Creator<Action.ShowQualityReport> {
	override fun createFromParcel(parcel: Parcel): Action.ShowQualityReport {
		return Action.ShowQualityReport(parcel.readString()!!, parcel.readString()!!)
	}

	override fun newArray(i: Int): Array<Action.ShowQualityReport?> {
		return arrayOfNulls(i)
	}
}
