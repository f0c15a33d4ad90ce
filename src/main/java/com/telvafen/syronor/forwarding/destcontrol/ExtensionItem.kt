/*
 * A parcelable value holding a name, a number and its NumberType. writeToParcel writes the three
 * as strings in that order, and the CREATOR from ForwardingStateCreator(0) has to read them back
 * in that same order.
 */
package com.telvafen.syronor.forwarding.destcontrol

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.blocklist.NumberType
import app.forwarding.ForwardingStateCreator

@Keep
data class ExtensionItem(
    val name: String,
    val number: String,
    val type: NumberType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeString(number)
            // The type is written by its enum constant name, so renaming a NumberType constant
            // changes what is written.
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtensionItem> = ForwardingStateCreator(0) as Parcelable.Creator<ExtensionItem>
    }
}
