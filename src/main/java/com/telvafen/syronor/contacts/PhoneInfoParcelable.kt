/*
 * Wraps a PhoneInfo for Parcel transport as its number string followed by its type int. The Parcel
 * constructor reads them back in that same order, so both sides must change together.
 */
package com.telvafen.syronor.contacts

import android.os.Parcel
import android.os.Parcelable

import c.f.h.f.PhoneInfo
import c.f.h.f.PhoneInfoCreator

class PhoneInfoParcelable : PhoneInfo, Parcelable
{
    constructor(parcel: Parcel) : super(parcel.readString(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(number)
        parcel.writeInt(type)
    }

    constructor(number: String, type: Int) : super(number, type)

    constructor(phoneInfo: PhoneInfo) : super(phoneInfo.number, phoneInfo.type)

    override fun describeContents(): Int = 0

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneInfoParcelable> = PhoneInfoCreator()
    }
}
