/*
 * Holds a phone number with an integer type and makes it Parcelable, writing the number and then
 * the type and reading them back in the same order.
 */
package com.telvafen.syronor.contacts

import android.os.Parcel
import android.os.Parcelable

data class PhoneInfo
constructor(val number: String, val type: Int) : Parcelable
{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.number)
        out.writeInt(this.type)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = PhoneInfoCreator()

        class PhoneInfoCreator : Parcelable.Creator<PhoneInfo>
        {
            override fun newArray(size: Int) = arrayOfNulls<PhoneInfo>(size)

            // readString()!! throws if a null string is read, so number stays non-null.
            override fun createFromParcel(source: Parcel) = PhoneInfo(source.readString()!!, source.readInt())
        }
    }

}
