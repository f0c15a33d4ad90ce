/*
 * Holds one forwarding destination (its mode, the chosen extension or system extension, an
 * external number and three flags), turns it into a one-line localized summary, and flattens it
 * into a Parcel. getSummary picks which fields to show from the mode alone, so fields that belong
 * to other modes are ignored. writeToParcel writes the fields in a fixed order, putting a 0/1
 * presence marker before each nullable item. CREATOR must read them back in that same order.
 */
package com.telvafen.syronor.forwarding.destcontrol

import app.forwarding.ForwardingStateCreator

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.telvafen.syronor.R

@Keep
data class ForwardDestinationState(
    var mode: FwdMode,
    var extension: ExtensionItem?,
    var systemExtension: ExtensionItem?,
    var externalNumber: String?,
    var voiceMail: Boolean,
    var deflect: Boolean,
    var rebound: Boolean
) : Parcelable {
    fun getSummary(ctx: Context): String {
        // The when has no else branch, so its branches cover every FwdMode value, and a new mode
        // will not compile until it gets a summary here.
        return when (mode) {
            FwdMode.IDX_DEFAULT -> ctx.getString(mode.stringId)
            FwdMode.IDX_SEND_BUSY,
            FwdMode.IDX_MY_VOICE_MAIL,
            FwdMode.IDX_MY_MOBILE -> {
                val title = ctx.getString(mode.stringId)
                val reb = ctx.getString(R.string.forward_destination_mode_rebound_call)
                // Rebound adds the rebound text in parentheses, for example "Title (Rebound)".
                // Without rebound, only the mode title is shown.
                if (rebound) "$title ($reb)" else title
            }
            FwdMode.IDX_EXTENSION -> {
                // A null extension still prints: the template writes "null" after the title.
                val ext = extension?.number
                if (voiceMail) "${ctx.getString(R.string.forward_voice_mail_title)} $ext"
                else "${ctx.getString(mode.stringId)} $ext"
            }
            FwdMode.IDX_EXTERNAL_NUMBER -> {
                val title = ctx.getString(mode.stringId)
                // Rebound is checked before deflect, so when both are set only the rebound text
                // appears.
                if (rebound) {
                    val reb = ctx.getString(R.string.forward_destination_mode_rebound_call)
                    "$title $externalNumber ($reb)"
                } else if (deflect) {
                    val defl = ctx.getString(R.string.forward_destination_mode_deflection)
                    "$title $externalNumber [$defl]"
                } else {
                    "$title $externalNumber"
                }
            }
            FwdMode.IDX_SYSTEM_EXTENSION -> {
                // This local voiceMail hides the property and holds either an empty string or a
                // bracketed suffix.
                val voiceMail = if (voiceMail) " [${ctx.getString(2132017829)}]" else ""
                "${
                    if (systemExtension?.name != systemExtension?.number)
                        "${systemExtension?.name} "
                    else
                        ""
                }${systemExtension?.number}$voiceMail"
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode.name)
        // The marker tells the reader whether an extension's data follows, since the item itself
        // is only written when present.
        if (extension == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extension?.writeToParcel(parcel, flags)
        }

        if (systemExtension == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            systemExtension?.writeToParcel(parcel, flags)
        }

        // writeString accepts null, so a missing external number needs no marker.
        parcel.writeString(externalNumber)
        parcel.writeInt(if (voiceMail) 1 else 0)
        parcel.writeInt(if (deflect) 1 else 0)
        parcel.writeInt(if (rebound) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ForwardDestinationState> =
            ForwardingStateCreator(1) as Parcelable.Creator<ForwardDestinationState>

        /** The default destination (no forwarding chosen), as a profile starts before its rules load. */
        @JvmStatic
        fun createDefault(): ForwardDestinationState =
            ForwardDestinationState(FwdMode.IDX_DEFAULT, null, null, null, false, false, false)
    }
}
