/*
 * Holds one profile's presence state as a parcelable value and turns it into display text. Both
 * text methods check the same flags in a fixed priority (ringing, then not registered, then busy),
 * so a higher flag hides every lower one. getDetailedText then falls through to do-not-disturb or
 * a custom status, and finally to the display name plus a translated override time, while
 * getShortText falls back to the display name alone.
 */
package com.telvafen.syronor.presence

import android.content.Context
import android.os.Parcelable
import com.telvafen.myphone.proto.ForwardDestinationType
import com.telvafen.syronor.R
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import kotlinx.parcelize.Parcelize

/**
 * Only icon and statusColor have no default, so every construction must supply both.
 */
@Parcelize
data class Status(
    val overrideTime: String = "",
    val displayName: String = "",
    val awayNumber: String = "",
    val awayFwdType: ForwardDestinationType = ForwardDestinationType.FD_Disconnect,
    val customStatus: String = "",
    val isRegistered: Boolean = false,
    val isBusy: Boolean = false,
    val isDnd: Boolean = false,
    val isRinging: Boolean = false,
    val icon: DrawableEntityLite,
    val statusColor: Int
) : Parcelable {

    /**
     * The presence service's names for the same fields: price is the override's attached data
     * (the override time), name the profile shown, number and type the away forwarding, externalInfo
     * the custom status, resource the icon and hint its colour.
     */
    constructor(
        price: String = "",
        name: String,
        number: String,
        type: ForwardDestinationType,
        externalInfo: String,
        registered: Boolean,
        busy: Boolean,
        dnd: Boolean,
        ringing: Boolean,
        resource: DrawableEntity,
        hint: Int
    ) : this(price, name, number, type, externalInfo, registered, busy, dnd, ringing, resource as DrawableEntityLite, hint)

    fun getDetailedText(context: Context): String {
        if (isRinging) return context.getString(R.string.common_status_ringing)

        if (!isRegistered) return context.getString(R.string.common_status_notregistered)

        if (isBusy) return context.getString(R.string.common_status_busy)

        // Do-not-disturb replaces any custom status, and a custom status made only of whitespace
        // counts as empty.
        val custom = if (isDnd) context.getString(R.string.common_status_dnd) else customStatus.trim()

        if (custom.isEmpty()) {
            var itemOverrideTime = overrideTime
            // ids and statuses are read as parallel arrays: an override time equal to ids[i] is
            // shown as statuses[i], and with no match the raw value is kept.
            val ids = context.resources.getStringArray(R.array.ids)
            val statuses = context.resources.getStringArray(R.array.statuses)

            for ((i, id) in ids.withIndex()) {
                if (itemOverrideTime == id) {
                    itemOverrideTime = statuses[i]
                    break
                }
            }

            // The capacity is only a sizing hint. For example, name "Office" with override text
            // "Lunch" gives "Office  Lunch" with two spaces, and an empty override gives just
            // "Office".
            val status = buildString(custom.length + 5 + displayName.length + itemOverrideTime.length) {
                append(displayName)

                if (itemOverrideTime.isNotEmpty()) {
                    append("  ")
                    append(itemOverrideTime)
                }
            }

            return status
        }

        return custom
    }

    /**
     * Unlike getDetailedText, this never shows do-not-disturb, a custom status or the override
     * time.
     */
    fun getShortText(context: Context): String =
        when {
            isRinging -> {
                context.getString(R.string.common_status_ringing)
            }
            !isRegistered -> {
                context.getString(R.string.common_status_notregistered)
            }
            isBusy -> {
                context.getString(R.string.common_status_busy)
            }
            else -> {
                displayName
            }
        }
}
