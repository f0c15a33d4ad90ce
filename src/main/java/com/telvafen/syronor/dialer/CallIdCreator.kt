/*
 * Rebuilds a DialerFragment.CallId from a Parcel by reading one string, and the !! check throws if
 * that string is null.
 */
package com.telvafen.syronor.dialer

import android.os.Parcel
import android.os.Parcelable

class CallIdCreator : Parcelable.Creator<DialerFragment.CallId> {

    override fun createFromParcel(parcel: Parcel): DialerFragment.CallId =
        DialerFragment.CallId(parcel.readString()!!)

    override fun newArray(size: Int): Array<DialerFragment.CallId?> = arrayOfNulls(size)
}
