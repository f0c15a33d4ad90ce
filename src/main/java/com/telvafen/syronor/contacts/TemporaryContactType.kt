/*
 * Lists the kinds of temporary contact, and each constant writes only its name to a parcel, so
 * renaming a constant changes its parcel form.
 */
package com.telvafen.syronor.contacts

import android.os.Parcel
import android.os.Parcelable
import app.contacts2.ParcelCreator

enum class TemporaryContactType : Parcelable {
    Unknown,
    Sms,
    WebVisitor,
    Facebook,
    WhatsApp,
    System,
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemporaryContactType> = ParcelCreator(3) as Parcelable.Creator<TemporaryContactType>
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
