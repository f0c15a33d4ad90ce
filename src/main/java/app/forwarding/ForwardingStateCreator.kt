/*
 * Rebuilds forwarding objects from a Parcel: kind 0 yields extension items, and any other kind
 * yields forward destination states, both as single objects and as typed arrays. A Parcel is read
 * in a fixed order, so the writing side must write the fields in exactly this order.
 */
package app.forwarding

import android.os.Parcel
import android.os.Parcelable

import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.FwdMode

import app.blocklist.NumberType as ExtensionKind

/** Parcel creator for [ExtensionItem] (kind 0) or [ForwardDestinationState] (any other kind). */
class ForwardingStateCreator(
    @JvmField val kind: Int
) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> createExtensionItem(parcel)
            else -> createForwardDestinationState(parcel)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ExtensionItem>(size) as Array<Any?>
            else -> arrayOfNulls<ForwardDestinationState>(size) as Array<Any?>
        }
    }

    /**
     * Reads three non-null strings, the last naming an enum constant. An unknown name makes
     * valueOf throw IllegalArgumentException, and a missing string fails the !! check.
     */
    private fun createExtensionItem(parcel: Parcel): ExtensionItem {
        return ExtensionItem(
            parcel.readString()!!,
            parcel.readString()!!,
            ExtensionKind.valueOf(parcel.readString()!!)
        )
    }

    /**
     * Each nested ExtensionItem follows an int flag: 0 means null and nothing more is read for it.
     * The last three ints become booleans, with any nonzero value meaning true.
     */
    private fun createForwardDestinationState(parcel: Parcel): ForwardDestinationState {
        return ForwardDestinationState(
            FwdMode.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else ExtensionItem.CREATOR.createFromParcel(parcel) as ExtensionItem,
            if (parcel.readInt() == 0) null else ExtensionItem.CREATOR.createFromParcel(parcel) as ExtensionItem,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
    }
}
